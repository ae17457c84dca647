/*
 * Holds four view references to a framed image, a FrameLayout, a ConstraintLayout and two
 * ImageViews, as final fields set once by the protected constructor. It has no inflate method, so
 * a subclass has to find the views and pass them in parameter order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding of a framed image; FrameImageBinding binds it.
 */
public abstract class FrameImageBinding3 extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout1;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView3;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable fields the
   * subclass tracks.
   */
  protected FrameImageBinding3(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull FrameLayout frameLayout1,
      @NonNull ConstraintLayout constraintLayout2,
      @NonNull ImageView imageView4,
      @NonNull ImageView imageView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout1 = frameLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.imageView4 = imageView4;
    this.imageView3 = imageView3;
  }
}
