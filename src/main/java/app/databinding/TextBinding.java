package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Typed binding for a layout.
 * <p>
 * Holds references to the views that have IDs in the layout.
 */
public abstract class TextBinding extends ViewDataBinding {
	public final TextView text;

	/**
	 * Holds only the text view, set once here and never replaced.
	 */
	protected TextBinding(Object _bindingComponent,
			View _root,
			int _localFieldCount,
			TextView text) {
		super(_bindingComponent, _root, _localFieldCount);
		this.text = text;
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
	public static TextBinding inflate(
			LayoutInflater inflater,
			ViewGroup root,
			boolean attachToRoot,
			Object _bindingComponent) {
		// The cast holds only while this layout ID yields a TextBinding; pointing it at another
		// layout makes the cast throw ClassCastException.
		return (TextBinding) ViewDataBinding.inflateInternal(inflater, 2131558599, root, attachToRoot, _bindingComponent);
	}
	/**
	 * Use inflate directly when a binding component must reach the binding; this overload always
	 * passes null.
	 */
	public static TextBinding inflateDefault(
			LayoutInflater inflater,
			ViewGroup root,
			boolean attachToRoot) {
		return TextBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	/** The three-argument form the adapters call: inflateDefault. */
	public static TextBinding inflate(
			LayoutInflater inflater,
			ViewGroup root,
			boolean attachToRoot) {
		return inflateDefault(inflater, root, attachToRoot);
	}
}
