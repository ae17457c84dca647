/*
 * Stores three text views in public final fields. Its static factories inflate
 * R.layout.text_triple through the data binding library, and inflate uses the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Holds three text views. Subclasses pass them as caption, subtitle, title; the fields carry the
 * names PhoneHelpSimplerBottomSheetDialog reads (rows 1 to 3 in layout order).
 */
public abstract class TextTripleBinding extends ViewDataBinding{

    public final android.widget.TextView txtItem1;

    public final android.widget.TextView txtItem2;

    public final android.widget.TextView txtItem3;

    /**
     * Arguments are stored by position, so the first view passed always becomes txtItem1.
     */
    protected TextTripleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView captionView
        , android.widget.TextView subtitleView
        , android.widget.TextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtItem1 = captionView;
        this.txtItem2 = subtitleView;
        this.txtItem3 = titleView;
    }

    public static TextTripleBinding inflate(LayoutInflater inflater
        , ViewGroup root, boolean attachToRoot) {
        // Delegates with the library's default component.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TextTripleBinding inflateInternal(LayoutInflater inflater
        , ViewGroup root, boolean attachToRoot
        , Object component) {
        // The result is cast to TextTripleBinding, so a layout that generates another binding
        // makes this throw ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, me.valnerix.noteit.R.layout.text_triple, root, attachToRoot, component);
    }
}
