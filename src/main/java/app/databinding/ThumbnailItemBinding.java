/*
 * Concrete binding that maps a three-slot view tree: the root ConstraintLayout at slot 0, a
 * LinearLayoutCompat at slot 1 and an ImageView at slot 2. It hands slots 1 and 2 to the
 * constructor of its ToggleBarBinding base and keeps the root in a private field. It binds no data
 * and only tracks a dirty flag, which invalidateAll sets, hasPendingBindings reports and
 * executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ThumbnailItemBinding extends ToggleBarBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Two ids, in slots 1 and 2; slot 0 is taken by the root.
     */
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362147, 1);
        sViewsWithIds.put(2131362504, 2);
    }
    
    /**
     * Only the constructor uses it, to clear the root's tag.
     */
    private final ConstraintLayout rootLayout;
    
    /**
     * -1 at first, 1 after the constructor's invalidateAll, and 0 after executeBindings.
     */
    private long mDirtyFlags = -1L;
    
    public ThumbnailItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots, indexes 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes,
                sViewsWithIds));
    }
    private ThumbnailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayoutCompat) bindings[1],
                (ImageView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Last step of construction, so the binding starts with a pending rebind.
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
