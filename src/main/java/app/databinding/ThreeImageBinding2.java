/*
 * Holds three ImageView fields set once by a subclass constructor, and offers static inflate
 * methods that build the binding from a layout resource. The three-argument inflate takes
 * DataBindingUtil's default component and delegates to the four-argument one, which inflates
 * through ViewDataBinding.inflateInternal and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeImageBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView thirdImage;

    protected ThreeImageBinding2(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, ImageView firstImage, ImageView secondImage, ImageView thirdImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }

    @NonNull
    public static ThreeImageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThreeImageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast fails with a ClassCastException if the binding created for this layout is not
        // of this type; with attachToRoot true, the inflated view is also added to root.
        return ((ThreeImageBinding2) ViewDataBinding.inflateInternal(inflater, 2131558473, root, attachToRoot, component));
    }
}
