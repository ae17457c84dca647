/*
 * Declares the two image views of one layout and the static factories that inflate it. inflate
 * takes the library's default binding component and delegates to inflateInternal. inflateInternal
 * passes a fixed layout number to ViewDataBinding.inflateInternal and returns the binding the
 * library builds for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ImagePairBinding extends ViewDataBinding {
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;

    protected ImagePairBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView firstImage, ImageView secondImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @NonNull
    public static ImagePairBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The component from getDefaultComponent may be null, which the component parameter of
        // inflateInternal allows.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImagePairBinding inflateInternal(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false the new view is not added to root; per LayoutInflater, root
        // then only supplies layout parameters.
        return ViewDataBinding.<ImagePairBinding>inflateInternal(inflater, 2131558484, root, attachToRoot, component);
    }

}
