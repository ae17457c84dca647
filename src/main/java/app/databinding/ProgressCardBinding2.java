package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Typed binding for a layout.
 * <p>
 * Holds references to the views that have IDs in the layout.
 */
public abstract class ProgressCardBinding2 extends ViewDataBinding {
	public final AppCompatImageView drawableEnd;
	public final TextView action;
	public final ConstraintLayout container;
	public final TextView textEnd;
	public final ProgressBar progress;

	/**
	 * Parameter order is closeButton, container, progress, message, action, not the field order;
	 * message and action share a type, so swapping them compiles. SendItButton, the layout's view,
	 * reads closeButton as drawableEnd and message as textEnd.
	 */
	protected ProgressCardBinding2(Object _bindingComponent,
			View _root,
			int _localFieldCount,
			AppCompatImageView closeButton,
			ConstraintLayout container,
			ProgressBar progress,
			TextView message,
			TextView action) {
		super(_bindingComponent, _root, _localFieldCount);
	this.drawableEnd = closeButton;
	this.container = container;
	this.progress = progress;
	this.textEnd = message;
	this.action = action;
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
	public static ProgressCardBinding2 inflate(
			LayoutInflater inflater,
			ViewGroup root,
			boolean attachToRoot,
			Object _bindingComponent) {
		// The cast holds only while this layout ID yields a ProgressCardBinding2; pointing it at
		// another layout makes the cast throw ClassCastException.
		return (ProgressCardBinding2) ViewDataBinding.inflateInternal(inflater, 2131558489, root, attachToRoot, _bindingComponent);
	}
	/**
	 * Use inflate directly when a binding component must reach the binding; this overload always
	 * passes null.
	 */
	public static ProgressCardBinding2 inflateDefault(
			LayoutInflater inflater,
			ViewGroup root,
			boolean attachToRoot) {
		return ProgressCardBinding2.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
