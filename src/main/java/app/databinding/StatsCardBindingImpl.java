/*
 * Builds a StatsCardBinding from an inflated view tree. Sixteen ids map to slots 1 to 16, and
 * mapBindings returns a 17-slot array with the root at slot 0. The private constructor casts those
 * slots into the parent's fields and keeps slot 0 itself. There are no variables or observed
 * fields, so mDirtyFlags is the only state: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class StatsCardBindingImpl extends StatsCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // View ids mapped to their index in the bindings array
    static {
        // The slot in each put decides the field, whatever the order of these lines. Slot 1
        // becomes topCard, slot 9 iconImage and slot 13 contentLayout.
        sViewsWithIds.put(2131362147, 1);
        sViewsWithIds.put(2131362152, 2);
        sViewsWithIds.put(2131362515, 3);
        sViewsWithIds.put(2131363124, 4);
        sViewsWithIds.put(2131362536, 5);
        sViewsWithIds.put(2131363135, 6);
        sViewsWithIds.put(2131363185, 7);
        sViewsWithIds.put(2131362232, 8);
        sViewsWithIds.put(2131362028, 9);
        sViewsWithIds.put(2131362525, 10);
        sViewsWithIds.put(2131362539, 11);
        sViewsWithIds.put(2131362815, 12);
        sViewsWithIds.put(2131362090, 13);
        sViewsWithIds.put(2131363137, 14);
        sViewsWithIds.put(2131362545, 15);
        sViewsWithIds.put(2131362839, 16);
    }

    private final ConstraintLayout rootLayout;

    /**
     * -1L sets every bit, so hasPendingBindings() is true until executeBindings() clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public StatsCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 17 covers slot 0 plus the sixteen ids. The highest slot read is 16, which
        // becomes secondProgress.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes,
                sViewsWithIds));
    }

    private StatsCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing here is observed. Every cast must match the
        // view type behind its slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[9],
                (android.widget.LinearLayout) bindings[13],
                (androidx.cardview.widget.CardView) bindings[1],
                (androidx.cardview.widget.CardView) bindings[2],
                (android.widget.LinearLayout) bindings[8],
                (android.widget.ImageView) bindings[3],
                (android.widget.ImageView) bindings[10],
                (android.widget.ImageView) bindings[5],
                (android.widget.ImageView) bindings[11],
                (android.widget.ImageView) bindings[15],
                (android.widget.ProgressBar) bindings[12],
                (android.widget.ProgressBar) bindings[16],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[7]);

        // StatsCardBinding declares no field for slot 0, so this class keeps it privately. Its tag
        // is cleared before setRootTag(root) and invalidateAll() run.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all dirty bits without touching any view, since there are no values to push
            // into the views.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // Reads under the same lock as the writers, so a flag set on one thread is seen on
                // another.
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any earlier bits with 1L. requestRebind runs after the lock is released.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
