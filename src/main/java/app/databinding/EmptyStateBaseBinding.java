/*
 * Declares no view fields and supplies static inflate methods that inflate
 * R.layout.layout_empty_state and return the binding cast to this type. The three-argument inflate
 * fills in DataBindingUtil's default component and delegates to the four-argument one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;

public abstract class EmptyStateBaseBinding extends ViewDataBinding {

    protected EmptyStateBaseBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static EmptyStateBaseBinding inflate(@NonNull LayoutInflater inflater
    , @Nullable ViewGroup root
    , boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the binding that inflateInternal returns for this
        // layout is not an EmptyStateBaseBinding.
        return (EmptyStateBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_empty_state, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static EmptyStateBaseBinding inflate(@NonNull LayoutInflater inflater
    , @Nullable ViewGroup root
    , boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
