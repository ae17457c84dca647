/*
 * Exposes the views of a card with three images as public final fields, and builds instances
 * through static inflate methods; CardImagesBinding is the subclass that finds the views and hands
 * them to the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCardImagesBinding extends ViewDataBinding {

    public final CardView cardView;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    /** The second image marks a filter locked behind premium (the diamond). */
    public final ImageView imageDiamond;

    protected AbstractCardImagesBinding(Object bindingComponent
            , View root
            , int localFieldCount
            , CardView cardView
            , ImageView imageFirst
            , ImageView imageSecond
            , ImageView imageThird) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        // imageDiamond is not an extra view: it is set to the same object as imageSecond, so both
        // fields always refer to one ImageView.
        this.imageDiamond = imageSecond;
    }

    public static AbstractCardImagesBinding inflate(LayoutInflater inflater
            , ViewGroup root
            , boolean attachRoot
            , Object bindingComponent) {
        // If attachRoot is true the inflated view is also added to root; if false, root only
        // supplies layout parameters.
        return (AbstractCardImagesBinding) ViewDataBinding.inflateInternal(inflater, 2131558588
                , root, attachRoot, bindingComponent);
    }

    public static AbstractCardImagesBinding inflate(LayoutInflater inflater
            , ViewGroup root
            , boolean attachRoot) {
        return inflate(inflater, root, attachRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
