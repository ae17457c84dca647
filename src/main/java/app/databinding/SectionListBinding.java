/*
 * Concrete binding for a layout of five views, mapped into slots 0 to 4 and passed to the
 * constructor of its ListFooterBinding base. Slot 0 is the root ConstraintLayout; the others are a
 * LinearLayout, two TextViews and a RecyclerView. The class only tracks a dirty flag:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class SectionListBinding extends ListFooterBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Per the constructor's casts, slot 1 is the LinearLayout, slots 2 and 3 are the TextViews and
     * slot 4 is the RecyclerView.
     */
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362782, 1);
        sViewsWithIds.put(2131363119, 2);
        sViewsWithIds.put(2131363149, 3);
        sViewsWithIds.put(2131362850, 4);
    }
    
    
    /**
     * Nonzero means pending: -1 at first, 1 after the constructor, and 0 after executeBindings.
     */
    private long mDirtyFlags = -1L;
    
    public SectionListBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 plus four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds));
    }
    private SectionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The RecyclerView at slot 4 is passed before the TextViews at slots 2 and 3, so argument
        // order is not slot order.
        super(bindingComponent, root, 0, (ConstraintLayout)bindings[0], (LinearLayout)bindings[1]
            , (RecyclerView)bindings[4]
            , (TextView)bindings[2]
            , (TextView)bindings[3]
            );
        // rootLayout is not declared in this class; it comes from the base binding.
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
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: right after construction the flag is 1, so this is true until
            // executeBindings runs.
            if (this.mDirtyFlags != 0) {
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
