/*
 * Abstract data binding for the video player layout that holds a FrameLayout container and a
 * Media3 PlayerView as public final fields. A subclass passes both views to the protected
 * constructor. The static inflate pair creates a binding from the player layout, and the shorter
 * overload supplies DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import me.valnerix.noteit.R;

/**
 * Abstract binding of the player layout; PlayerBinding binds it.
 */
public abstract class PlayerBinding2 extends ViewDataBinding {
  @NonNull
  public final FrameLayout parentVideoView;

  @NonNull
  public final PlayerView videoView;

  protected PlayerBinding2(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull FrameLayout parentVideoView,
      @NonNull PlayerView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parentVideoView = parentVideoView;
    this.videoView = videoView;
  }

  @NonNull
  public static PlayerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.player, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
