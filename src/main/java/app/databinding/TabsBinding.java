/*
 * Holds final references to six views of a tabbed screen: a GlowButton, two text views, a content
 * layout, a TabLayout and a ViewPager2. A subclass supplies them through the constructor after
 * ViewDataBinding receives the component, the root and the local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import me.valnerix.noteit.presentation.component.GlowButton;

public abstract class TabsBinding extends ViewDataBinding {

  public final GlowButton addButton;

  public final TextView titleText;

  public final ConstraintLayout contentLayout;

  public final TabLayout tabLayout;

  public final TextView subtitleText;

  public final ViewPager2 viewPager;

  /**
   * There are two TextView parameters, so the title and subtitle must stay in this order.
   */
  protected TabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GlowButton addButton, TextView titleText, ConstraintLayout contentLayout, TabLayout tabLayout,
      TextView subtitleText, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.tabLayout = tabLayout;
    this.subtitleText = subtitleText;
    this.viewPager = viewPager;
  }
}
