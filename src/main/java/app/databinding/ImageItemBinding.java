package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Type-safe view binder for a layout with a single image.
 * @see #inflateInternal(LayoutInflater, ViewGroup, boolean, Object)
 * @see #inflate(LayoutInflater, ViewGroup, boolean)
 */
public abstract class ImageItemBinding extends ViewDataBinding {

    /**
     * The only view of this layout. It is set once by the subclass from the mapped slots.
     */
    public final ImageView image;

    /**
     * viewCount is the observed-field count and goes straight to ViewDataBinding;
     * ImageItemBindingImpl passes 0.
     */
    protected ImageItemBinding(Object bindingComponent, View root, int viewCount, ImageView image) {
        super(bindingComponent, root, viewCount);
        this.image = image;
    }

    /**
     * Inflates this binding's layout for the provided {@link LayoutInflater}.
     *
     * @param inflater Non null {@link LayoutInflater} used to inflate resources in this layout.
     * @param root The view group to be used as the parent of the generated hierarchy (if attachToRoot is true)
     * @param attachToRoot True to attach the generated hierarchy to the root
     * @param bindingComponent The bindings to use, or null to use default bindings.
     * @return Non null {@link ImageItemBinding} for the inflated hierarchy.
     */
    public static ImageItemBinding inflateInternal(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object bindingComponent) {
        // The result is cast to this type. The inflated layout's binding class must therefore
        // extend ImageItemBinding, or a ClassCastException follows.
        return (ImageItemBinding) ViewDataBinding.inflateInternal(inflater, 2131558486, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates this binding's layout for the provided {@link LayoutInflater}.
     *
     * @param inflater Non null {@link LayoutInflater} used to inflate resources in this layout.
     * @param root The view group to be used as the parent of the generated hierarchy (if attachToRoot is true)
     * @param attachToRoot True to attach the generated hierarchy to the root
     * @return Non null {@link ImageItemBinding} for the inflated hierarchy.
     */
    public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
