/*
 * Stores the image view and root ConstraintLayout of a card layout in final fields, which a
 * subclass such as ImageCardBinding fills once through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageCardBaseBinding extends ViewDataBinding {

	public final ImageView imageView;
	public final ConstraintLayout rootLayout;

	protected ImageCardBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, ConstraintLayout rootLayout) {

		super(bindingComponent, root, localFieldCount);

		this.imageView = imageView;
		this.rootLayout = rootLayout;
	}
}
