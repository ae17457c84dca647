package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Typed binding for a layout.
 * <p>
 * Holds references to the views that have IDs in the layout.
 */
public abstract class PlainBinding extends ViewDataBinding {
	/**
	 * Only the root and local field count are passed through; this layout exposes no child views
	 * as fields.
	 */
	protected PlainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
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
	public static PlainBinding inflate(
			LayoutInflater inflater,
			ViewGroup root,
			boolean attachToRoot,
			Object _bindingComponent) {
		// The cast holds only while this layout ID yields a PlainBinding; pointing it at another
		// layout makes the cast throw ClassCastException.
		return (PlainBinding) ViewDataBinding.inflateInternal(inflater, 2131558624, root, attachToRoot, _bindingComponent);
	}
	public static PlainBinding inflateDefault(
			LayoutInflater inflater,
			ViewGroup root,
			boolean attachToRoot) {
		return PlainBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
