/*
 * Declares a ProgressBar and a message TextView as binding fields and offers static inflate
 * methods for one fixed layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressMessageBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView message;

    protected ProgressMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar progress, TextView message) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progress = progress;
        this.message = message;
    }

    @NonNull
    public static ProgressMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is looked up and the binding is inflated with it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProgressMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the layout id, parent and attach flag to inflateInternal and casts the result. If
        // the binding created for that layout is not a ProgressMessageBinding, the cast throws
        // ClassCastException.
        return (ProgressMessageBinding) ViewDataBinding.inflateInternal(inflater, 2131558470, root, attachToRoot, component);
    }
}
