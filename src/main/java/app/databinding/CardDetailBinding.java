package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Typed binding for a layout.
 * <p>
 * Holds references to the views that have IDs in the layout.
 */
public abstract class CardDetailBinding extends ViewDataBinding {
	public final CardView card;
	public final ImageView image;
	public final TextView subtitle;
	public final TextView title;

	/**
	 * Parameters come in card, image, title, subtitle order, which differs from the field order;
	 * title and subtitle share a type, so swapping them still compiles.
	 */
	protected CardDetailBinding(Object _bindingComponent,
			View _root,
			int _localFieldCount,
			CardView card,
			ImageView image,
			TextView title,
			TextView subtitle) {
		super(_bindingComponent, _root, _localFieldCount);
		this.card = card;
		this.image = image;
		this.title = title;
		this.subtitle = subtitle;
	}
}
