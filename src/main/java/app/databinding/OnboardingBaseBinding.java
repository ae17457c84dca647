/*
 * Abstract holder for a pager-based screen's views, filled by OnboardingBinding. Nine views come
 * through the constructor into final fields, while three more text views are plain mutable fields
 * that the subclass looks up itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class OnboardingBaseBinding extends ViewDataBinding {
    public final ConstraintLayout buttonsLayout;
    public final ConstraintLayout footerLayout;
    public final ImageView logoImage;
    public final LinearLayout rootLayout;
    public final ProgressBar loadingProgress;
    public final TextView hintText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final ViewPager2 pager;
    /** The Diamond sheet's buttons; the layout's own ids, looked up by the implementation. */
    public TextView btnBuy;
    /**
     * Not set by this constructor, so these stay null until the subclass assigns them, and they
     * remain null if the layout has no view with the matching id.
     */
    public TextView txtHint;
    public TextView btnSeeMore;

    protected OnboardingBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout buttonsLayout, ConstraintLayout footerLayout, ImageView logoImage, LinearLayout rootLayout, ProgressBar loadingProgress, TextView hintText, TextView subtitleText, TextView titleText, ViewPager2 pager) {
        super(bindingComponent, root, localFieldCount);
        this.buttonsLayout = buttonsLayout;
        this.footerLayout = footerLayout;
        this.logoImage = logoImage;
        this.rootLayout = rootLayout;
        this.loadingProgress = loadingProgress;
        this.hintText = hintText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.pager = pager;
    }
}
