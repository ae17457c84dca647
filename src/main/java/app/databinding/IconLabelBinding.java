package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Typed binding for a layout.
 * <p>
 * Holds references to the views that have IDs in the layout.
 */
public abstract class IconLabelBinding extends ViewDataBinding {
	public final ImageView icon;
	public final TextView label;

	/**
	 * Subclasses pass the icon view first, then the label; both fields are final and fixed once
	 * construction ends.
	 */
	protected IconLabelBinding(Object _bindingComponent,
			View _root,
			int _localFieldCount,
			ImageView icon,
			TextView label) {
		super(_bindingComponent, _root, _localFieldCount);
		this.icon = icon;
		this.label = label;
	}
}
