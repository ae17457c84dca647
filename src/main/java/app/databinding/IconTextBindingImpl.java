/*
 * Concrete IconTextBinding2 that maps a three-slot view tree: the root layout in slot 0 and two
 * id-mapped views in slots 1 and 2, cast into icon and label. Its only state is a dirty flag.
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class IconTextBindingImpl extends IconTextBinding2 {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The constructor casts slot 1 to icon and slot 2 to label, so these numbers must stay in step
     * with those casts.
     */
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362467, 1);
        sViewsWithIds.put(2131363207, 2);
    }
    
    private final ConstraintLayout rootLayout;
    
    /**
     * Nonzero means pending: -1 at first, 1 after the constructor's invalidateAll, and 0 after
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    
    public IconTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots cover indexes 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes,
                sViewsWithIds));
    }
    private IconTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView)bindings[1]
            , (TextView)bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag marks the root as belonging to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last in the constructor, so a new binding reports pending bindings until its
        // first executeBindings.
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
