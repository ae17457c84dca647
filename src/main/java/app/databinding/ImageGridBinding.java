/*
 * Binds a five-slot layout onto ImageGroupBinding, passing four ImageViews and a RelativeLayout,
 * and has no variables or observed fields. Construction maps the views, clears one tag and tags
 * the root. It then requests a rebind that only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageGridBinding extends ImageGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // View ids and their slots in the bindings array
    static {
        sViewsWithIds.put(2131361995, 1);
        sViewsWithIds.put(2131361976, 2);
        sViewsWithIds.put(2131362480, 3);
        sViewsWithIds.put(2131362411, 4);
    }

    private long mDirtyFlags;

    public ImageGridBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 and the four mapped ids at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ImageGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ImageViews go to the parent in slot order 2, 1, 4, 3, then the RelativeLayout from slot
        // 0. The parent's parameter order decides which field each one fills.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[1], (ImageView) bindings[4], (ImageView) bindings[3], (RelativeLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        this.iconLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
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
