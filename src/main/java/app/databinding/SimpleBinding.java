/*
 * Declares no view fields and only forwards the binding component, root view and field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleBinding extends ViewDataBinding {

    protected SimpleBinding(Object bindingComponent, View root, int viewCount) {
        super(bindingComponent, root, viewCount);
    }
}
