/*
 * Builds the rose bottom sheet binding from an inflated view tree. The public constructor has the
 * library walk the tree into an array; the private one hands slots 1 to 11 to the parent's fields
 * and keeps slot 0 as the root layout. One dirty flag drives the rebind cycle: invalidateAll sets
 * it and schedules a rebind, executeBindings clears it, and hasPendingBindings reports it. No
 * variables or observable fields are handled, so nothing is ever written into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;

public class RoseBottomSheetBindingImpl extends RoseBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 belongs to the root, so ids
        // start at 1; the highest, 11 for btnNext, is why the array has length 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.roseBottomSheetContainer, 1);
        sViewsWithIds.put(R.id.clCurrentRose, 2);
        sViewsWithIds.put(R.id.selRoseImage, 3);
        sViewsWithIds.put(R.id.streakNumber, 4);
        sViewsWithIds.put(R.id.itemSummary, 5);
        sViewsWithIds.put(R.id.makeItGrow, 6);
        sViewsWithIds.put(R.id.repair, 7);
        sViewsWithIds.put(R.id.shareImage, 8);
        sViewsWithIds.put(R.id.btnRepair, 9);
        sViewsWithIds.put(R.id.btnDown, 10);
        sViewsWithIds.put(R.id.btnNext, 11);
    }

    /**
     * Root FrameLayout taken from slot 0 and kept privately, because the parent class has no field
     * for it.
     */
    private final android.widget.FrameLayout mboundView0;

    /**
     * Starts at -1 (all bits set) and is reset to 1 by the constructor's invalidateAll; any
     * non-zero value means a rebind is still owed.
     */
    private long mDirtyFlags = -1;

    public RoseBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: the root plus eleven id-carrying views. It must exceed the largest
        // slot in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to the type the parent constructor expects. Argument order must follow the
     * slot numbers in sViewsWithIds, or a view lands in the wrong field or fails its cast.
     */
    private RoseBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
                (android.widget.ImageView) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.ImageView) bindings[8],
                (android.widget.TextView) bindings[9],
                (android.widget.ImageView) bindings[10],
                (android.widget.TextView) bindings[11]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag on the root view now that the view has been placed in slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view; DataBindingUtil.getBinding later finds it from the
        // view through this.
        setRootTag(root);
        // Runs last, after every field is set: marks the binding dirty and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from racing with the clear in executeBindings; requestRebind
        // is called outside it.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction, or after any invalidateAll, until executeBindings next runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only clears the dirty flag; with no variables there is nothing to push into the views.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Returns true for every variable id and stores nothing, because this binding keeps no
     * variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No observable fields are registered (the parent gets a count of 0), so no change is ever
     * reported as needing a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
