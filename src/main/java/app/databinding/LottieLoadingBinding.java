/*
 * Abstract data binding that exposes eleven views as public final fields: a LottieAnimationView, a
 * ProgressBar, a LinearLayout, two ConstraintLayouts and six TextViews. A subclass finds these
 * views and passes them to the protected constructor, which stores each one once in parameter
 * order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Abstract binding of R.layout.layout_bottom_discount; LottieProgressBinding binds it.
 */
public abstract class LottieLoadingBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView lottieAnimationView3;

  @NonNull
  public final ConstraintLayout btnBuy;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final LinearLayout linearLayout0;

  @NonNull
  public final ProgressBar progressBar10;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView btnSeeMore;

  @NonNull
  public final TextView textView4;

  protected LottieLoadingBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull LottieAnimationView lottieAnimationView3,
      @NonNull ConstraintLayout btnBuy,
      @NonNull ConstraintLayout buttonLayout,
      @NonNull LinearLayout linearLayout0,
      @NonNull ProgressBar progressBar10,
      @NonNull TextView actionText,
      @NonNull TextView detailText,
      @NonNull TextView footerText,
      @NonNull TextView hintText,
      @NonNull TextView btnSeeMore,
      @NonNull TextView textView4) {
    // _localFieldCount goes to ViewDataBinding unchanged. The six TextView parameters sit side by
    // side, so a subclass that passes, for example, hintText's view in footerText's position still
    // compiles and silently swaps the two fields. The same holds for btnBuy and buttonLayout.
    super(_bindingComponent, _root, _localFieldCount);
    this.lottieAnimationView3 = lottieAnimationView3;
    this.btnBuy = btnBuy;
    this.buttonLayout = buttonLayout;
    this.linearLayout0 = linearLayout0;
    this.progressBar10 = progressBar10;
    this.actionText = actionText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.hintText = hintText;
    this.btnSeeMore = btnSeeMore;
    this.textView4 = textView4;
  }
}
