/*
 * Concrete binding for AbstractNoteListBinding. mapBindings collects ten slots, and the private
 * constructor casts each one to the type the parent expects and passes them in the parent's order.
 * The slot-0 view becomes actionLayout; its tag is cleared before this binding is attached to the
 * view passed in. With no variables, invalidateAll, executeBindings and hasPendingBindings only
 * set, clear and test one dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ListHeaderBinding extends AbstractNoteListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists nine view ids for slots 1 to 9; slot 0 has no entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362500, 1);
        sViewsWithIds.put(2131363207, 2);
        sViewsWithIds.put(2131363184, 3);
        sViewsWithIds.put(2131362843, 4);
        sViewsWithIds.put(2131362865, 5);
        sViewsWithIds.put(2131362033, 6);
        sViewsWithIds.put(2131363087, 7);
        sViewsWithIds.put(2131362501, 8);
        sViewsWithIds.put(2131362817, 9);
    }

    private long dirtyFlags = -1L;

    public ListHeaderBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
    // 10 is the slot count: slot 0 and the nine listed ones.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }
    private ListHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slot numbers do not follow the parent's field order. For example, slot 9 is passed
        // as progressBar, slot 4 as loadingBar, slot 3 as subtitleText and slot 2 as countText.
        super(bindingComponent, view, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // actionLayout only holds slot 0 once super has returned, so its tag can be cleared here
        // and not earlier.
        this.actionLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and returns true for any id and value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
