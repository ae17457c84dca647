/*
 * Holds references to the card layout's views, set once from constructor arguments that a subclass
 * supplies in a fixed order. It also declares two non-final view fields that the constructor never
 * sets, so a subclass must fill them or they stay null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardBindingBase extends ViewDataBinding {

	// views
	public final ConstraintLayout cardLayout;
	public final MaterialCardView cardView;
	public final ImageView iconImage;
	public final LinearLayout firstRow;
	public final LinearLayout secondRow;
	public final TextView titleText;
	public final TextView subtitleText;
	public final TextView bodyText;
	public final TextView dateText;
	public final TextView countText;

	/** The repaired sheet's button and streak row; the layout's own ids, looked up by the implementation. */
	public TextView button;
	public LinearLayout parentCurrentStreak;

	/**
	 * The argument order must match the subclass's casts from its bindings array. Swapping two
	 * same-typed arguments, such as the five TextViews, still compiles but binds the wrong views.
	 */
	protected CardBindingBase(Object bindingComponent, View root, int localFieldCount
			, ConstraintLayout cardLayout, MaterialCardView cardView, ImageView iconImage
			, LinearLayout firstRow, LinearLayout secondRow
			, TextView titleText, TextView subtitleText, TextView bodyText, TextView dateText
			, TextView countText) {
		// localFieldCount is the number of observable fields the runtime tracks for this binding.
		// The subclass passes 0.
		super(bindingComponent, root, localFieldCount);
		this.cardLayout = cardLayout;
		this.cardView = cardView;
		this.iconImage = iconImage;
		this.firstRow = firstRow;
		this.secondRow = secondRow;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.bodyText = bodyText;
		this.dateText = dateText;
		this.countText = countText;
	}
}
