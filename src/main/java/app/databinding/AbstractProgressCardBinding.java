/*
 * Gives direct field access to a card's image, icon, progress bar and title, and builds instances
 * through static inflate methods that use the data binding library. The icon can be reached either
 * as a field or through an accessor, and both return the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractProgressCardBinding extends ViewDataBinding {

    public final AppCompatImageView imageView;
    public final CardView cardView;
    public final AppCompatImageView iconImage;
    public final ProgressBar progressBar;
    public final TextView titleText;

    protected AbstractProgressCardBinding(Object bindingComponent
            , View root
            , int localFieldCount
            , AppCompatImageView imageView
            , CardView cardView
            , AppCompatImageView iconImage
            , ProgressBar progressBar
            , TextView titleText) {
        // The views are stored exactly as given; a null argument stays null, and the failure only
        // shows as a NullPointerException when the field is first used.
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.cardView = cardView;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }

    /** The share target's icon under the name the share list (ImageSelectAdapter) uses. */
    public AppCompatImageView getIcon() {
        // Returns the same object as the iconImage field, so callers can use either one.
        return iconImage;
    }

    public static AbstractProgressCardBinding inflate(LayoutInflater inflater
            , ViewGroup root
            , boolean attachRoot
            , Object bindingComponent) {
        // Inflates the layout with this fixed id; with attachRoot false, root only supplies layout
        // parameters and the new view is not added to it.
        return (AbstractProgressCardBinding) ViewDataBinding.inflateInternal(inflater, 2131558615
                , root, attachRoot, bindingComponent);
    }

    public static AbstractProgressCardBinding inflate(LayoutInflater inflater
            , ViewGroup root
            , boolean attachRoot) {
        return inflate(inflater, root, attachRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
