/*
 * Abstract binding that exposes a card view and the image inside it as public final fields, set
 * once by a subclass constructor. The static inflate methods build an instance through the data
 * binding library, with the library's default component unless the caller supplies one.
 */
package app.databinding;

import android.view.View;

public abstract class CardImageBinding2 extends androidx.databinding.ViewDataBinding {
    // views
    public final androidx.cardview.widget.CardView cardView;
    public final androidx.appcompat.widget.AppCompatImageView imageView;

    protected CardImageBinding2(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView cardView
        , androidx.appcompat.widget.AppCompatImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
    }

    public static CardImageBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CardImageBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout with this fixed id and returns whatever binding was
        // generated for it, which callers see only as this abstract type.
        return androidx.databinding.ViewDataBinding.<CardImageBinding2>inflateInternal(inflater, 2131558617, root, attachToRoot, component);
    }

}
