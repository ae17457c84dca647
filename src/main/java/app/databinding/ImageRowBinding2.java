/*
 * Binds a four-slot layout onto ThreeImageBinding2, handing it three AppCompatImageViews, and
 * keeps the ConstraintLayout at slot 0 in a private field of its own. The layout declares no
 * variables, so the only changing state is a dirty flag that construction sets and the first
 * rebind clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageRowBinding2 extends ThreeImageBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // View ids and their slots in the bindings array
    static {
        sViewsWithIds.put(2131362497, 1);
        sViewsWithIds.put(2131362172, 2);
        sViewsWithIds.put(2131362292, 3);
    }

    private long mDirtyFlags;

    @NonNull
    private final ConstraintLayout rootLayout;

    public ImageRowBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ImageRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The images are passed in slot order 2, 3, 1 to match the parent's parameter order, not
        // the order of the id map.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[1]);
        this.mDirtyFlags = -1L;
        // Slot 0 has no entry in sViewsWithIds: mapBindings stores the root view there, and a root
        // of another type would fail this cast.
        ConstraintLayout temp = (ConstraintLayout) bindings[0];
        this.rootLayout = temp;
        this.rootLayout.setTag(null);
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
