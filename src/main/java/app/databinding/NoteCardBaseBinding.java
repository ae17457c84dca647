/*
 * Base type for a note card layout. It exposes ten views in final fields, which NoteCardBinding
 * fills through the protected constructor. The three repair-sheet text fields are not final and
 * are not assigned by this constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class NoteCardBaseBinding extends ViewDataBinding {

	/**
	 * NoteCardBinding passes slot 5 here, so this is not the outer root; the outer root is
	 * linearContainer.
	 */
	public final ConstraintLayout rootLayout;

	public final MaterialCardView cardView;
	public final LinearLayout linearContainer;
	public final ProgressBar progressBar;
	public final TextView labelOne;
	public final TextView labelTwo;
	public final TextView labelThree;
	public final TextView labelFour;
	public final TextView labelFive;
	public final ImageView iconView;

	/** The repair sheet's button and repairs-left texts; the layout's own ids, looked up by the implementation. */
	public TextView button;
	public TextView txtCredits;
	public TextView txtLeft;

	/**
	 * Parameters run root layout, card, container, progress bar, five labels and then the icon;
	 * NoteCardBinding relies on this order when it casts each slot.
	 */
	protected NoteCardBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, MaterialCardView cardView, LinearLayout linearContainer, ProgressBar progressBar, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive, ImageView iconView) {

		super(bindingComponent, root, localFieldCount);

		this.rootLayout = rootLayout;
		this.cardView = cardView;
		this.linearContainer = linearContainer;
		this.progressBar = progressBar;
		this.labelOne = labelOne;
		this.labelTwo = labelTwo;
		this.labelThree = labelThree;
		this.labelFour = labelFour;
		this.labelFive = labelFive;
		this.iconView = iconView;
	}
}
