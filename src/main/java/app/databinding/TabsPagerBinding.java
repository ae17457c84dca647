/*
 * Base binding for a layout combining a TabLayout and a ViewPager2 with a ProgressBar, a
 * LinearLayout and three TextViews. A generated subclass maps these eight views and passes them to
 * the protected constructor, which only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsPagerBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final LinearLayout footerLayout;

  public final ProgressBar progressBar;

  public final TabLayout tabLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView emptyText;

  public final ViewPager2 viewPager;

  /**
   * The three TextView parameters sit next to each other, so a subclass must pass them in exactly
   * this order; the types alone do not catch a swap.
   */
  protected TabsPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, LinearLayout footerLayout, ProgressBar progressBar,
      TabLayout tabLayout, TextView titleText, TextView subtitleText, TextView emptyText,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.footerLayout = footerLayout;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.emptyText = emptyText;
    this.viewPager = viewPager;
  }
}
