/*
 * Binds a progress overlay item. mapBindings fills a seven-slot array with the root LinearLayout
 * in slot 0 and six views matched by id in slots 1 to 6, and the constructor passes these to
 * ProgressOverlayBinding. It then fills the button and price fields with findViewById on the root.
 * Without variables, the rebind cycle only sets, reports and clears one dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProgressOverlayItemBinding extends ProgressOverlayBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Six ids take slots 1 to 6; slot 3 is the view handed on as rootLayout, while the root of
        // the inflated layout is in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363049, 1);
        sViewsWithIds.put(2131363134, 2);
        sViewsWithIds.put(2131362130, 3);
        sViewsWithIds.put(2131363087, 4);
        sViewsWithIds.put(2131363161, 5);
        sViewsWithIds.put(2131362815, 6);
    }

    private long mDirtyFlags = -1L;

    public ProgressOverlayItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array length: the root plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ProgressOverlayItemBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(
            bindingComponent,
            root,
            0,
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
            (android.widget.LinearLayout) bindings[0],
            (android.widget.ProgressBar) bindings[6],
            (android.widget.TextView) bindings[1],
            (android.widget.TextView) bindings[4],
            (android.widget.TextView) bindings[2],
            (android.widget.TextView) bindings[5]);
        // contentLayout holds slot 0, the root, so this clears the root's tag.
        this.contentLayout.setTag(null);
        // These two views are found by plain id lookup on the root, not through the bindings
        // array, so each is null when the inflated layout has no view with that id.
        button = root.findViewById(me.valnerix.noteit.R.id.button);
        txtPrice = root.findViewById(me.valnerix.noteit.R.id.txtPrice);
        setRootTag(root);
        // Runs after the lookups, leaving one pending pass that executeBindings only clears.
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
            // Nonzero means invalidateAll has run since the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
