/*
 * Holds typed references to the main screen's views: two ConstraintLayouts, five icons, a bottom
 * bar, a progress bar, a tab strip, four text views and two ViewPager2 pagers. The constructor
 * copies each argument into its final field once, and a generated subclass decides which inflated
 * view lands in each parameter.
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

import com.google.android.material.tabs.TabLayout;

/**
 * Typed binding for a layout.
 * <p>
 * Holds references to the views that have IDs in the layout.
 */
public abstract class MainBinding extends ViewDataBinding {
	public final ConstraintLayout contentLayout;
	public final LinearLayout bottomBar;
	public final ImageView icon1;
	public final ImageView icon2;
	public final ImageView icon3;
	public final ImageView icon4;
	public final ImageView icon5;
	public final ConstraintLayout rootLayout;
	public final ProgressBar progressBar;
	public final ViewPager2 secondaryPager;
	public final TabLayout tabs;
	public final TextView subtitle1;
	public final TextView subtitle2;
	public final TextView title1;
	public final TextView title2;
	public final ViewPager2 pager;

	/**
	 * Parameter order differs from field order. Icon1 to icon5, the four TextViews and the two
	 * pagers share types, so arguments swapped among them compile and bind each name to a
	 * different view.
	 */
	protected MainBinding(Object _bindingComponent,
			View _root,
			int _localFieldCount,
			ConstraintLayout rootLayout,
			ImageView icon1,
			ImageView icon2,
			ImageView icon3,
			ImageView icon4,
			ImageView icon5,
			LinearLayout bottomBar,
			ConstraintLayout contentLayout,
			ProgressBar progressBar,
			TabLayout tabs,
			TextView title1,
			TextView title2,
			TextView subtitle1,
			TextView subtitle2,
			ViewPager2 pager,
			ViewPager2 secondaryPager) {
		// Java requires the superclass constructor to run first, so the fields are assigned only
		// after ViewDataBinding holds the root and component.
		super(_bindingComponent, _root, _localFieldCount);
	this.rootLayout = rootLayout;
	this.icon1 = icon1;
	this.icon2 = icon2;
	this.icon3 = icon3;
	this.icon4 = icon4;
	this.icon5 = icon5;
	this.bottomBar = bottomBar;
	this.contentLayout = contentLayout;
	this.progressBar = progressBar;
	this.tabs = tabs;
	this.title1 = title1;
	this.title2 = title2;
	this.subtitle1 = subtitle1;
	this.subtitle2 = subtitle2;
	this.pager = pager;
	this.secondaryPager = secondaryPager;
	}
}
