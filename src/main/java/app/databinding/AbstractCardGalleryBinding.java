/*
 * Gives direct field access to the five views of a card with four images inside a CardView, and
 * builds instances through the data binding library's static inflate methods; a concrete subclass
 * finds the views and passes them to the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCardGalleryBinding extends ViewDataBinding {

    public final CardView cardView;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final ImageView imageFourth;

    /** The fallback image FriendComponent shows when its picture fails to load. */
    public ImageView getImageBack() {
        // Returns the same object as imageSecond, not a separate view, so anything done through
        // either name changes one image.
        return imageSecond;
    }

    protected AbstractCardGalleryBinding(Object bindingComponent
            , View root
            , int localFieldCount
            , CardView cardView
            , ImageView imageFirst
            , ImageView imageSecond
            , ImageView imageThird
            , ImageView imageFourth) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
    }

    public static AbstractCardGalleryBinding inflate(LayoutInflater inflater
            , ViewGroup root
            , boolean attachRoot
            , Object bindingComponent) {
        // inflateInternal inflates the layout with this fixed id and returns its binding; the cast
        // holds only if that binding is a subclass of this type.
        return (AbstractCardGalleryBinding) ViewDataBinding.inflateInternal(inflater, 2131558479
                , root, attachRoot, bindingComponent);
    }

    public static AbstractCardGalleryBinding inflate(LayoutInflater inflater
            , ViewGroup root
            , boolean attachRoot) {
        // Uses the library's default component when the caller supplies none; otherwise it behaves
        // exactly like the four-argument overload.
        return inflate(inflater, root, attachRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
