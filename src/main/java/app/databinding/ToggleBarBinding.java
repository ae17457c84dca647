/*
 * Holds a LinearLayoutCompat bar and its ImageView icon as public final fields, each set once by
 * the constructor from arguments a subclass supplies. The first three arguments go unchanged to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ToggleBarBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayoutCompat toggleBar;
    @NonNull
    public final ImageView toggleIcon;

    protected ToggleBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayoutCompat toggleBar, ImageView toggleIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toggleBar = toggleBar;
        this.toggleIcon = toggleIcon;
    }

}
