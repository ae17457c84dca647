/*
 * Concrete CardIconsBinding that maps an inflated view tree into five fixed slots and keeps a
 * dirty flag. The public constructor runs mapBindings over the root. The private constructor casts
 * the slots into the base fields and marks the binding invalid. After that, executeBindings only
 * clears the flag and writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CardIconsBindingImpl extends CardIconsBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root view, so
     * the four ids take slots 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362551, 1);
        sViewsWithIds.put(2131362147, 2);
        sViewsWithIds.put(2131362487, 3);
        sViewsWithIds.put(2131362515, 4);
    }
    
    private final ConstraintLayout rootLayout;
    
    /**
     * Nonzero means a rebind is pending. It starts at -1, the constructor's invalidateAll sets it
     * to 1, and only executeBindings returns it to 0.
     */
    private long mDirtyFlags = -1L;
    
    public CardIconsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 5 must exceed the highest slot used, 4, or mapBindings has no room for it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds));
    }
    private CardIconsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is not slot order: the view in slot 1 becomes iconThree, while slots 3
        // and 4 become iconOne and iconTwo.
        super(bindingComponent, root, 0, (CardView) bindings[2],
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                (ImageView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag tags the root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
    /**
     * Example: right after construction the flag is 1, so this returns true until executeBindings
     * has run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
