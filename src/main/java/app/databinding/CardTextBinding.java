/*
 * Abstract base that holds a card, an image and two text views as public final fields. Its static
 * factories inflate the card_text layout through the data binding library and return the binding
 * it produces for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CardTextBinding extends ViewDataBinding{

    public final com.google.android.material.card.MaterialCardView cardView;

    public final android.widget.ImageView imageView;

    public final android.widget.TextView subtitleView;

    public final android.widget.TextView titleView;

    /**
     * Stores each view as given, so a subclass decides which layout slot fills which field.
     */
    protected CardTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.card.MaterialCardView cardView
        , android.widget.ImageView imageView
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public static CardTextBinding inflate(LayoutInflater inflater
        , ViewGroup root, boolean attachToRoot) {
        // Uses the library's default component, so this equals inflateInternal with
        // DataBindingUtil.getDefaultComponent().
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CardTextBinding inflateInternal(LayoutInflater inflater
        , ViewGroup root, boolean attachToRoot
        , Object component) {
        // The result is cast to CardTextBinding, so a layout whose binding is not a subclass of it
        // makes this throw ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, me.valnerix.noteit.R.layout.card_text, root, attachToRoot, component);
    }
}
