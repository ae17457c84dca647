/*
 * Maps an item header layout into HeaderBinding's seven fields from a seven-slot array, with no
 * data variables. mapBindings places each id's view in its slot, and the private constructor casts
 * the slots into the parent constructor. It then clears contentLayout's tag, tags the root and
 * requests a rebind that only zeroes the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemHeaderBinding extends HeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // View ids and their slots in the bindings array
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362133, 1);
        // Worked trace: the view with id 2131363207 goes to slot 2, which is passed as title; id
        // 2131362133 goes to slot 1, which becomes iconRight.
        sparseIntArray.put(2131363207, 2);
        sparseIntArray.put(2131362602, 3);
        sparseIntArray.put(2131362132, 4);
        sparseIntArray.put(2131363022, 5);
        sparseIntArray.put(2131362625, 6);
    }

    private long mDirtyFlags;

    public ItemHeaderBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemHeaderBinding(DataBindingComponent component, View root, Object[] objects) {
        // Slot 0, which no id maps to, becomes contentLayout, and that is why contentLayout's tag
        // is cleared next.
        super(component, root, 0, (AppCompatImageView) objects[4], (AppCompatImageView) objects[1], (LinearLayout) objects[3], (ConstraintLayout) objects[0], (LinearLayout) objects[6], (TextView) objects[5], (AppCompatTextView) objects[2]);
        this.mDirtyFlags = -1L;
        this.contentLayout.setTag(null);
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
        // Accepts any variable id and drops the value, since nothing here reads one.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
