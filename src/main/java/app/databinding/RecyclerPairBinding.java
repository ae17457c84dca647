/*
 * Binds a layout with two RecyclerViews and four text views to RecyclerTextBinding. mapBindings
 * fills a seven-slot array with the root in slot 0 and six views matched by id. The constructor
 * passes slots 3 and 6 as the two lists and slots 4, 5, 1 and 2 as the texts, and keeps the root
 * in a private rootLayout field. No variables exist, so rebinding only sets, reports and clears
 * one dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RecyclerPairBinding extends RecyclerTextBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The first two ids and their slots 1 and 2 are the same as in RecyclerListItemBinding's
        // table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363186, 1);
        sViewsWithIds.put(2131363187, 2);
        sViewsWithIds.put(2131362851, 3);
        sViewsWithIds.put(2131363094, 4);
        sViewsWithIds.put(2131363096, 5);
        sViewsWithIds.put(2131362855, 6);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RecyclerPairBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array length: the root plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RecyclerPairBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // titleView gets slot 4 and detailView gets slot 1, so the field names follow the
        // superclass order, not the slot numbers.
        super(
            bindingComponent,
            root,
            0,
            (androidx.recyclerview.widget.RecyclerView) bindings[3],
            (androidx.recyclerview.widget.RecyclerView) bindings[6],
            (android.widget.TextView) bindings[4],
            (android.widget.TextView) bindings[5],
            (android.widget.TextView) bindings[1],
            (android.widget.TextView) bindings[2]);
        // The root is kept privately, and only its tag is cleared.
        this.rootLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves one pending pass that executeBindings only clears.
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
        // Every id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
