/*
 * Fills BaseConstraintBinding's fields from a nine-slot array that mapBindings builds from the
 * inflated root. It keeps only a dirty flag, because the layout has no variables or observed
 * fields. Constructing it requests a rebind at once, and that rebind just clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DetailBinding2 extends BaseConstraintBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // View ids and their slots in the bindings array
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131363094, 1);
        sparseIntArray.put(2131363189, 2);
        sparseIntArray.put(2131362251, 3);
        sparseIntArray.put(2131363122, 4);
        sparseIntArray.put(2131363207, 5);
        sparseIntArray.put(2131363201, 6);
        // Slot 7 is passed as rootLayout, the view getBtnNext returns; slot 8 becomes titleText.
        sparseIntArray.put(2131362080, 7);
        sparseIntArray.put(2131362122, 8);
    }

    private long mDirtyFlags;

    public DetailBinding2(DataBindingComponent component, View root) {
        // Nine slots: 0 for the root and 1 to 8 from sViewsWithIds.
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, sIncludes, sViewsWithIds));
    }

    private DetailBinding2(DataBindingComponent component, View root, Object[] objects) {
        super(component, root, 0, (ConstraintLayout) objects[7], (TextView) objects[8], (ConstraintLayout) objects[3], (ConstraintLayout) objects[0], (TextView) objects[1], (TextView) objects[4], (TextView) objects[2], (TextView) objects[6], (TextView) objects[5]);
        this.mDirtyFlags = -1L;
        // Slot 0 was passed as footerLayout, so this clears that view's tag; setRootTag then tags
        // root with this binding.
        this.footerLayout.setTag(null);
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
            // No view is written here, so resetting the flag is the entire rebind.
            this.mDirtyFlags = 0L;
        }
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
