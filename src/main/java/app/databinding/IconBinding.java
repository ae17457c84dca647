package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Typed binding for a layout.
 * <p>
 * Holds references to the views that have IDs in the layout.
 */
public abstract class IconBinding extends ViewDataBinding {
	public final ImageView icon;

	/**
	 * Holds only the icon view, set once here and never replaced.
	 */
	protected IconBinding(Object _bindingComponent,
			View _root,
			int _localFieldCount,
			ImageView icon) {
		super(_bindingComponent, _root, _localFieldCount);
		this.icon = icon;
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
	public static IconBinding inflate(
			LayoutInflater inflater,
			ViewGroup root,
			boolean attachToRoot,
			Object _bindingComponent) {
		// The cast holds only while this layout ID yields an IconBinding; pointing it at another
		// layout makes the cast throw ClassCastException.
		return (IconBinding) ViewDataBinding.inflateInternal(inflater, 2131558572, root, attachToRoot, _bindingComponent);
	}
	/**
	 * Use inflate directly when a binding component must reach the binding; this overload always
	 * passes null.
	 */
	public static IconBinding inflateDefault(
			LayoutInflater inflater,
			ViewGroup root,
			boolean attachToRoot) {
		return IconBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
}
