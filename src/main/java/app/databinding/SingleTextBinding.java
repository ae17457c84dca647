/*
 * Binds a layout with one TextView, passed to TitleTextBinding, and keeps a ConstraintLayout in a
 * private field. mapBindings fills two slots from a one-entry id table. The constructor clears the
 * tag of the slot-0 view, attaches this binding to the view passed in and calls invalidateAll. As
 * no variables are declared, rebinding just resets a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class SingleTextBinding extends TitleTextBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slot 1 is looked up by id; slot 0 holds the ConstraintLayout stored as rootLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131363154, 1);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public SingleTextBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
    // 2 counts slot 0 and slot 1.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }
    private SingleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (android.widget.TextView) bindings[1]
            );
        // Slot 0 must be a ConstraintLayout or this cast throws ClassCastException.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // Sets the flag to 1 rather than -1; hasPendingBindings only tests for non-zero, so
            // both values mean pending.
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
        // Never reports a change, since zero local fields were registered with the parent.
        return false;
    }
}
