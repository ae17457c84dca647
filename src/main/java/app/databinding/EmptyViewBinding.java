/*
 * Abstract binding exposing one plain View, contentView, with static inflate methods that build it
 * through the data binding library. The three-argument form uses the default component. The
 * four-argument form passes the given component and a fixed layout id to inflateInternal, and with
 * attachToRoot true the new view is added to root.
 */
package app.databinding;

import android.view.View;

public abstract class EmptyViewBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final android.view.View contentView;

    protected EmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View contentView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = contentView;
    }

    public static EmptyViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static EmptyViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return androidx.databinding.ViewDataBinding.<EmptyViewBinding>inflateInternal(inflater, 2131558591, root, attachToRoot, component);
    }

}
