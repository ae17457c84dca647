/*
 * Wraps a layout whose only bound view is slot 0, which is passed to HapticCardBinding as a
 * component view. mapBindings needs no id table and returns a one-slot array. The constructor
 * clears that view's tag, attaches this binding to the view passed in and schedules the first
 * rebind, which only resets a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class HapticBinding extends HapticCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id, so the bindings array holds slot 0 alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1L;

    public HapticBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
    // A size of 1 matches the single slot 0.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }
    private HapticBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (me.valnerix.noteit.presentation.component.HapticLayout) bindings[0]
            );
        // hapticCard is assigned by the parent constructor from slot 0, so this call only works
        // after super has returned.
        this.hapticCard.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
