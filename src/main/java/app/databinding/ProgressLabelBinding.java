/*
 * Binds a three-slot layout onto ProgressMessageBinding, passing a ProgressBar and a TextView, and
 * holds the ConstraintLayout at slot 0 privately. There are no variables, so construction requests
 * one rebind that only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProgressLabelBinding extends ProgressMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // View ids and their slots in the bindings array
    static {
        sViewsWithIds.put(2131363039, 1);
        // Slot 2 becomes progress and slot 1 becomes message in the constructor below.
        sViewsWithIds.put(2131362815, 2);
    }

    private long mDirtyFlags;

    @NonNull
    private final ConstraintLayout rootLayout;

    public ProgressLabelBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 for the root plus the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ProgressLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the ProgressBar first and the TextView second, hence slot 2 before slot
        // 1.
        super(bindingComponent, root, 0, (ProgressBar) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        ConstraintLayout temp = (ConstraintLayout) bindings[0];
        this.rootLayout = temp;
        // Only the private root's tag is cleared; setRootTag then tags root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is accepted and its value ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
