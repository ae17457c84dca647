/*
 * Concrete ProgressItemBinding that maps a four-slot view tree: the root at slot 0 and three
 * id-mapped views at slots 1 to 3, cast into icon, label and progressBar. It binds no data. Its
 * only state is a dirty flag that invalidateAll raises, hasPendingBindings reports and
 * executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProgressItemBindingImpl extends ProgressItemBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 2 ends up as label and slot 3 as progressBar, so these numbers and the constructor's
     * casts must change together.
     */
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362540, 1);
        sViewsWithIds.put(2131363124, 2);
        sViewsWithIds.put(2131362815, 3);
    }
    
    private final ConstraintLayout rootLayout;
    
    /**
     * -1 at first, 1 once the constructor has run, and 0 after executeBindings.
     */
    private long mDirtyFlags = -1L;
    
    public ProgressItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots, indexes 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds));
    }
    private ProgressItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is not slot order. A slot holding a view of another type than its cast
        // throws ClassCastException when the binding is built.
        super(bindingComponent, root, 0, (ImageView) bindings[1],
                (ProgressBar) bindings[3],
                (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so a new binding starts with a pending rebind.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
