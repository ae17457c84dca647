/*
 * Holds typed references to five views of one layout in final fields. A concrete subclass finds
 * the views and passes them to the protected constructor once, so callers can use the fields
 * without looking views up.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FrameImageBaseBinding extends ViewDataBinding {

	public final ImageView imageView;
	public final FrameLayout frameContainer;
	public final ConstraintLayout rootLayout;
	public final TextView titleText;
	public final ConstraintLayout containerLayout;

	/**
	 * The parameter order is the contract with subclasses. FrameImageBinding2 passes its slots 3,
	 * 2, 0, 4 and 1 in this order, so slot 0 becomes rootLayout and slot 1 becomes
	 * containerLayout.
	 */
	protected FrameImageBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, FrameLayout frameContainer, ConstraintLayout rootLayout, TextView titleText, ConstraintLayout containerLayout) {

		super(bindingComponent, root, localFieldCount);

		this.imageView = imageView;
		this.frameContainer = frameContainer;
		this.rootLayout = rootLayout;
		this.titleText = titleText;
		this.containerLayout = containerLayout;
	}
}
