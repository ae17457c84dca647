/*
 * Holds typed references to a loading panel's container, progress bar, message, action and a
 * ConstraintLayout. The constructor, which a generated subclass calls, assigns each of them once.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Typed binding for a layout.
 * <p>
 * Holds references to the views that have IDs in the layout.
 */
public abstract class LoadingPanelBinding extends ViewDataBinding {
	public final LinearLayout container;
	public final TextView action;
	public final TextView message;
	public final ProgressBar progress;
	public final ConstraintLayout rootLayout;

	/**
	 * Parameters run rootLayout, container, progress, message, action, which is not the field
	 * order. Message and action are both TextView, so a caller that swaps them still compiles.
	 */
	protected LoadingPanelBinding(Object _bindingComponent,
			View _root,
			int _localFieldCount,
			ConstraintLayout rootLayout,
			LinearLayout container,
			ProgressBar progress,
			TextView message,
			TextView action) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.container = container;
		this.progress = progress;
		this.message = message;
		this.action = action;
	}
}
