package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Typed binding for a layout.
 * <p>
 * Holds references to the views that have IDs in the layout.
 */
public abstract class CardListBinding2 extends ViewDataBinding {
	public final CardView card1;
	public final CardView card2;
	/**
	 * divider is typed as plain View, so only View methods are available without a cast.
	 */
	public final View divider;
	public final AppCompatImageView thumbnail;
	public final ConstraintLayout container;
	public final ConstraintLayout footerContainer;
	public final ImageView icon;
	public final LinearLayout row1;
	public final LinearLayout row2;
	public final LinearLayoutCompat actions;
	public final ProgressBar progress;
	public final TextView caption;
	public final TextView footer;
	public final TextView subtitle;
	public final TextView title;

	/**
	 * Parameters start with divider, card1, card2, container and thumbnail and end with
	 * footerContainer, not the field order. Four TextViews, two CardViews and two LinearLayouts
	 * sit side by side, so swapping any pair compiles and binds the wrong view.
	 */
	protected CardListBinding2(Object _bindingComponent,
			View _root,
			int _localFieldCount,
			View divider,
			CardView card1,
			CardView card2,
			ConstraintLayout container,
			AppCompatImageView thumbnail,
			ImageView icon,
			LinearLayout row1,
			LinearLayout row2,
			LinearLayoutCompat actions,
			ProgressBar progress,
			TextView title,
			TextView subtitle,
			TextView caption,
			TextView footer,
			ConstraintLayout footerContainer) {
		super(_bindingComponent, _root, _localFieldCount);
	this.divider = divider;
	this.card1 = card1;
	this.card2 = card2;
	this.container = container;
	this.thumbnail = thumbnail;
	this.icon = icon;
	this.row1 = row1;
	this.row2 = row2;
	this.actions = actions;
	this.progress = progress;
	this.title = title;
	this.subtitle = subtitle;
	this.caption = caption;
	this.footer = footer;
	this.footerContainer = footerContainer;
	}
	/**
	 * Inflates the layout referenced by this binding.
	 *
	 * @param inflater The inflater used to inflate the layout
	 * @param root The view the inflated layout may be attached to
	 * @param attachToRoot Whether the inflated layout is attached to {@code root}
	 * @param _bindingComponent The view data binding component to be used (if needed)
	 * @return An instance of the layout binding
	 */
	public static CardListBinding2 inflate(
			LayoutInflater inflater,
			ViewGroup root,
			boolean attachToRoot,
			Object _bindingComponent) {
		// The cast holds only while this layout ID yields a CardListBinding2; pointing it at
		// another layout makes the cast throw ClassCastException.
		return (CardListBinding2) ViewDataBinding.inflateInternal(inflater, 2131558625, root, attachToRoot, _bindingComponent);
	}
	/**
	 * Use inflate directly when a binding component must reach the binding; this overload always
	 * passes null.
	 */
	public static CardListBinding2 inflateDefault(
			LayoutInflater inflater,
			ViewGroup root,
			boolean attachToRoot) {
		return CardListBinding2.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
