/*
 * Holds typed references to a profile screen's views, including PageIndicator and ProfileComponent
 * widgets, a ViewPager2, buttons built from ImageViews and ConstraintLayouts, an ad container and
 * several labels. Every field is final and set once by the constructor, which a generated subclass
 * calls with views cast from its mapped array. Nothing here reads or changes the views.
 */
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
	public final ImageView btnDiamond;
	public final ImageView btnInbox;
	public final ImageView btnSound;
	public final ImageView btnTrash;
	public final ImageView badge3;
	public final ConstraintLayout parent;
	public final ConstraintLayout toolbar;
	public final LinearLayout adContainer;
	public final PageIndicator indicator;
	public final ProfileComponent profile;
	public final ConstraintLayout btnProfile;
	public final ConstraintLayout btnRemoveAds;
	public final ConstraintLayout containerTopRightCanvas;
	public final ConstraintLayout containerTopRightInbox;
	public final ConstraintLayout section3;
	public final TextView txtSend;
	public final TextView footnote;
	public final TextView txtInbox;
	public final TextView txtNoteit;
	public final ViewPager2 pager;

	/**
	 * The twenty parameters follow their own order, not the field order. Five ImageViews, seven
	 * ConstraintLayouts and four TextViews share types, so a caller that swaps two same-typed
	 * arguments still compiles and ties each name to the other view.
	 */
	protected ProfileScreenBinding(Object _bindingComponent,
			View _root,
			int _localFieldCount,
			LinearLayout adContainer,
			ImageView btnDiamond,
			ImageView btnInbox,
			ConstraintLayout btnProfile,
			ConstraintLayout btnRemoveAds,
			ImageView btnSound,
			ImageView btnTrash,
			ProfileComponent profile,
			ConstraintLayout containerTopRightCanvas,
			ConstraintLayout containerTopRightInbox,
			ConstraintLayout section3,
			ImageView badge3,
			PageIndicator indicator,
			ConstraintLayout parent,
			ConstraintLayout toolbar,
			TextView txtInbox,
			TextView txtNoteit,
			TextView txtSend,
			TextView footnote,
			ViewPager2 pager) {
		// This runs first, as Java requires, so ViewDataBinding stores the root and sizes its
		// field observers from _localFieldCount before any view field is filled.
		super(_bindingComponent, _root, _localFieldCount);
	this.adContainer = adContainer;
	this.btnDiamond = btnDiamond;
	this.btnInbox = btnInbox;
	this.btnProfile = btnProfile;
	this.btnRemoveAds = btnRemoveAds;
	this.btnSound = btnSound;
	this.btnTrash = btnTrash;
	this.profile = profile;
	this.containerTopRightCanvas = containerTopRightCanvas;
	this.containerTopRightInbox = containerTopRightInbox;
	this.section3 = section3;
	this.badge3 = badge3;
	this.indicator = indicator;
	this.parent = parent;
	this.toolbar = toolbar;
	this.txtInbox = txtInbox;
	this.txtNoteit = txtNoteit;
	this.txtSend = txtSend;
	this.footnote = footnote;
	this.pager = pager;
	}
}
