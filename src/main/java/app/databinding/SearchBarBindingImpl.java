/*
 * Builds a SearchBarBinding from an inflated view tree. It maps five view ids to slots 1 to 5,
 * collects them with mapBindings into a six-slot array, and passes slots 1 to 5 to the parent
 * constructor. Slot 0, the root, is kept in a private field here. mDirtyFlags is the only mutable
 * state, and the instance lock guards it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SearchBarBindingImpl extends SearchBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(2131362020, 1);
        sViewsWithIds.put(2131362341, 2);
        sViewsWithIds.put(2131362088, 3);
        sViewsWithIds.put(2131363087, 4);
        sViewsWithIds.put(2131362830, 5);
    }

    /**
     * This private root reference is needed because the parent receives only slots 1 to 5. It is
     * assigned once, after the super call.
     */
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public SearchBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: slot 0 for the root plus one for each id in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes,
                sViewsWithIds));
    }

    private SearchBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes the AppCompatEditText and slot 5 the ProgressBar. Each cast must match
        // the view found for that id.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (androidx.appcompat.widget.AppCompatEditText) bindings[2],
                (android.widget.ProgressBar) bindings[5], (android.widget.TextView) bindings[4]);

        // rootLayout can only be assigned after super returns, so its tag is cleared here and not
        // in the parent.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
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
