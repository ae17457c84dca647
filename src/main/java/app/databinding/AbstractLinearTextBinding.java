/*
 * Exposes a row holding an ImageView and a TextView inside a LinearLayout as public final fields,
 * and builds instances through the data binding library's static inflate methods.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractLinearTextBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final LinearLayout contentLayout;
    public final TextView titleText;
    /** The row itself and its diamond (locked-font) mark, as the font list names them. */
    public final LinearLayout parent;
    public final ImageView imageDiamond;

    protected AbstractLinearTextBinding(Object bindingComponent
            , View root
            , int localFieldCount
            , ImageView imageView
            , LinearLayout contentLayout
            , TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        // parent and imageDiamond are aliases, not extra views: parent is the same object as
        // contentLayout, and imageDiamond the same as imageView, so hiding one hides the other.
        this.parent = contentLayout;
        this.imageDiamond = imageView;
    }

    public static AbstractLinearTextBinding inflate(LayoutInflater inflater
            , ViewGroup root
            , boolean attachRoot
            , Object bindingComponent) {
        // The three-argument overload ends here with the library's default component; both
        // overloads cast the inflated binding to this type.
        return (AbstractLinearTextBinding) ViewDataBinding.inflateInternal(inflater, 2131558589
                , root, attachRoot, bindingComponent);
    }

    public static AbstractLinearTextBinding inflate(LayoutInflater inflater
            , ViewGroup root
            , boolean attachRoot) {
        return inflate(inflater, root, attachRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
