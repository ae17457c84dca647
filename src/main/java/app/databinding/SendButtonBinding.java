/*
 * Binds a layout holding one send button. mapBindings fills two slots: slot 1 (R.id.send_button)
 * goes to SingleButtonBinding, and slot 0 is the root ConstraintLayout kept here. The constructor
 * clears the root's tag, stores the binding on the root and invalidates. The next executeBindings
 * clears the flag without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;

public class SendButtonBinding extends SingleButtonBinding {

    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.send_button, 1);
    }
    // views
    private final ConstraintLayout rootLayout;

    private long dirtyFlags;

    public SendButtonBinding(DataBindingComponent bindingComponent, View root)  {
        // Two slots: the root and the send button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SendButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view in slot 1 must be a SendItButton, or the cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (me.valnerix.noteit.presentation.component.SendItButton) bindings[1]
            );
        // Every flag is set until invalidateAll() below sets the flags to 0x1.
        this.dirtyFlags = -1L;
        // Slot 0 must be a ConstraintLayout or the cast throws ClassCastException.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is updated here, so the rebind only resets the flags.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // The flag is set under the lock, and requestRebind() is called after the lock is released.
        synchronized (this) {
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
