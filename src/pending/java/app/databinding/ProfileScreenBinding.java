package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import me.valnerix.noteit.presentation.component.PageIndicator;
import me.valnerix.noteit.presentation.component.ProfileComponent;

/**
 * Typed binding for a layout.
 * <p>
 * Holds references to the views that have IDs in the layout.
 */
public abstract class ProfileScreenBinding extends ViewDataBinding {
	/**
	 * All fields are final and set only by the constructor.
	 */
	public final ImageView avatar1;
	public final ImageView avatar2;
	public final ImageView badge1;
	public final ImageView badge2;
	public final ImageView badge3;
	public final ConstraintLayout footer1;
	public final ConstraintLayout footer2;
	public final LinearLayout headerBar;
	public final PageIndicator itemIndicator;
	public final ProfileComponent itemProfile;
	public final ConstraintLayout panel1;
	public final ConstraintLayout panel2;
	public final ConstraintLayout section1;
	public final ConstraintLayout section2;
	public final ConstraintLayout section3;
	public final TextView caption;
	public final TextView footnote;
	public final TextView name1;
	public final TextView subtitle;
	public final ViewPager2 itemPager;

	/**
	 * The twenty parameters follow a different order from the fields, and many share a type, such
	 * as the seven ConstraintLayouts, five ImageViews and four TextViews; a swap compiles and
	 * binds the wrong view.
	 */
	protected ProfileScreenBinding(Object _bindingComponent,
			View _root,
			int _localFieldCount,
			LinearLayout headerBar,
			ImageView avatar1,
			ImageView avatar2,
			ConstraintLayout panel1,
			ConstraintLayout panel2,
			ImageView badge1,
			ImageView badge2,
			ProfileComponent itemProfile,
			ConstraintLayout section1,
			ConstraintLayout section2,
			ConstraintLayout section3,
			ImageView badge3,
			PageIndicator itemIndicator,
			ConstraintLayout footer1,
			ConstraintLayout footer2,
			TextView name,
			TextView subtitle,
			TextView caption,
			TextView footnote,
			ViewPager2 itemPager) {
		super(_bindingComponent, _root, _localFieldCount);
	this.headerBar = headerBar;
	this.avatar1 = avatar1;
	this.avatar2 = avatar2;
	this.panel1 = panel1;
	this.panel2 = panel2;
	this.badge1 = badge1;
	this.badge2 = badge2;
	this.itemProfile = itemProfile;
	this.section1 = section1;
	this.section2 = section2;
	this.section3 = section3;
	this.badge3 = badge3;
	this.itemIndicator = itemIndicator;
	this.footer1 = footer1;
	this.footer2 = footer2;
	// The parameter is named name but lands in the field name1.
	this.name1 = name;
	this.subtitle = subtitle;
	this.caption = caption;
	this.footnote = footnote;
	this.itemPager = itemPager;
	}
}
