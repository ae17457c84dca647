/*
 * Holds typed references to the two id-carrying views of share_video_speed, a close ImageView and
 * a LinearLayout. It offers no inflate helpers, so instances come only from a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.share_video_speed.
 */
public abstract class ShareVideoSpeedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout layoutSpeeds;

  /**
   * Sets both final fields from views the subclass already found.
   */
  protected ShareVideoSpeedBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView btnClose, @NonNull LinearLayout layoutSpeeds) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.layoutSpeeds = layoutSpeeds;
  }
}
