/*
 * Holds the icon, label and root views of a small layout, each set once from constructor
 * arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBindingBase extends ViewDataBinding {

	// views
	public final ImageView iconImage;
	public final TextView labelText;
	public final ConstraintLayout rootLayout;

	/**
	 * The arguments arrive in icon, label, root order, as the subclass casts its array slots 1, 2
	 * and 0.
	 */
	protected IconTextBindingBase(Object bindingComponent, View root, int localFieldCount
			, ImageView iconImage, TextView labelText, ConstraintLayout rootLayout) {
		super(bindingComponent, root, localFieldCount);
		this.iconImage = iconImage;
		this.labelText = labelText;
		this.rootLayout = rootLayout;
	}
}
