/*
 * Binds a layout of an icon, a badge and a divider. mapBindings fills four slots from the root and
 * three ids. The private constructor hands all four to ImageTripleBinding, then clears the root's
 * tag, stores the binding on the root and invalidates. Because the root becomes the parent's
 * rootLayout, this class keeps no view field of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;

public class ImageViewBinding extends ImageTripleBinding {

    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_divider, 1);
        sViewsWithIds.put(R.id.main_badge, 2);
        sViewsWithIds.put(R.id.main_icon, 3);
    }

    /**
     * Pending-work mask guarded by this object's lock.
     */
    private long dirtyFlags;

    public ImageViewBinding(DataBindingComponent bindingComponent, View root)  {
        // Four slots: 0 is the root, and 1 to 3 are main_divider, main_badge and main_icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImageViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order gives slots 2, 1, 3, 0. The root in slot 0 ends up as the
        // parent's rootLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Every flag is set until invalidateAll() below sets the flags to 0x1.
        this.dirtyFlags = -1L;
        // rootLayout is the inherited field, filled from slot 0 by the call above.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No bound values exist, so the rebind only resets the flags.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock. requestRebind() runs outside it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change causes a rebind.
        return false;
    }
}
