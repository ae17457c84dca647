/*
 * Binds a profile layout to the ProfileComponentBinding superclass. mapBindings fills an 11-slot
 * array with the root in slot 0 and ten views matched by id in slots 1 to 10. The constructor
 * hands slots 1 to 10 to the superclass by type and keeps the root in mboundView0. No variables
 * are declared, so the rebind cycle only sets, reports and clears one dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProfileComponentBinding2 extends ProfileComponentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids fill slots 1 to 10. The constructor reorders them to fit the superclass parameters,
        // so slot order here need not follow that order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361976, 1);
        sViewsWithIds.put(2131362810, 2);
        sViewsWithIds.put(2131363125, 3);
        sViewsWithIds.put(2131362598, 4);
        sViewsWithIds.put(2131362013, 5);
        sViewsWithIds.put(2131363087, 6);
        sViewsWithIds.put(2131362468, 7);
        sViewsWithIds.put(2131362840, 8);
        sViewsWithIds.put(2131362025, 9);
        sViewsWithIds.put(2131362832, 10);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ProfileComponentBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length: the root in slot 0 plus ten ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ProfileComponentBinding2(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Slots are passed out of order (for example, slot 5 second and slot 9 third), so each
        // cast must match the real type of the view in that slot or construction fails with a
        // ClassCastException.
        super(
            bindingComponent,
            root,
            0,
            (android.view.View) bindings[1],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
            (android.widget.ImageView) bindings[9],
            (android.widget.ImageView) bindings[7],
            (android.widget.LinearLayout) bindings[4],
            (me.valnerix.noteit.presentation.component.ProfileComponent) bindings[2],
            (android.widget.ProgressBar) bindings[10],
            (android.widget.ProgressBar) bindings[8],
            (android.widget.TextView) bindings[6],
            (android.widget.TextView) bindings[3]);
        // The root is held here rather than by the superclass, and only its tag is cleared.
        this.mboundView0 = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must run last so the dirty flag set by invalidateAll is not overwritten.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to apply to the views, so clearing the flag completes the pass.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id; no value is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
