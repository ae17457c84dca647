/*
 * Binds a layout of three titles to TextTripleBinding. mapBindings fills four slots: slots 1 to 3
 * go to the parent in order, and slot 0 stays as the root ConstraintLayout. The constructor then
 * clears the root's tag, stores the binding on the root and invalidates. executeBindings only
 * clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;

public class ThreeTextBinding extends TextTripleBinding {

    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_title, 1);
        sViewsWithIds.put(R.id.hello_title, 2);
        sViewsWithIds.put(R.id.settings_title, 3);
    }
    // views
    private final ConstraintLayout rootLayout;

    private long dirtyFlags;

    public ThreeTextBinding(DataBindingComponent bindingComponent, View root)  {
        // Four slots: the root plus three title ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ThreeTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in slot order, so txtItem1 is fragment_title, txtItem2 is hello_title and
        // txtItem3 is settings_title.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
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
            // No text is set, so the rebind only resets the flags.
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
        // Only the flag write is locked, and requestRebind() runs after the lock is released.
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
