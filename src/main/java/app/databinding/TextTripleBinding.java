package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Holds three text views. Subclasses pass them as caption, subtitle, title.
 */
public abstract class TextTripleBinding extends ViewDataBinding{

    public final android.widget.TextView captionView;

    public final android.widget.TextView subtitleView;

    public final android.widget.TextView titleView;

    protected TextTripleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView captionView
        , android.widget.TextView subtitleView
        , android.widget.TextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.captionView = captionView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    /**
     * Always passes a null component to inflateInternal, whatever the lookup above returns.
     */
    public static TextTripleBinding inflate(LayoutInflater inflater
        , ViewGroup root, boolean attachToRoot) {
        // the default component is looked up, but inflation goes on without one
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, root, attachToRoot, null);
    }

    /**
     * Inflates the text_triple layout. component may be null, as inflate() passes it.
     */
    public static TextTripleBinding inflateInternal(LayoutInflater inflater
        , ViewGroup root, boolean attachToRoot
        , Object component) {
        return ViewDataBinding.inflateInternal(inflater, me.valnerix.noteit.R.layout.text_triple, root, attachToRoot, component);
    }
}
