/*
 * Builds a SimpleBinding for a layout whose only bound view is its ConstraintLayout root. With no
 * id table, mapBindings returns a one-slot array holding the root, which is kept privately because
 * the parent constructor takes no views. invalidateAll sets the dirty flag and executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleContainerBindingImpl2 extends SimpleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * This is null because no view besides the root is looked up by id.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public SimpleContainerBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // A count of 1 gives just the root slot read below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes,
                sViewsWithIds));
    }

    private SimpleContainerBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No views are passed up, and the local field count is 0.
        super(bindingComponent, root, 0);

        // Slot 0 is the root. Its tag is cleared, then setRootTag ties this binding to it, and
        // invalidateAll runs only after the field is set.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * True from construction, since mDirtyFlags starts at -1L, until executeBindings() sets it to 0. A later invalidateAll()
     * makes it true again.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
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
