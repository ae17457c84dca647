/*
 * Binds a five-slot item layout to the ItemBinding superclass. mapBindings puts the root
 * ConstraintLayout in slot 0 and four views matched by id in slots 1 to 4, and the constructor
 * hands them on as two images, the root and two text views. With no variables, rebinding only
 * sets, reports and clears one dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ImageTextBinding3 extends ItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is kept for the root, which is why the four ids start at slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362487, 1);
        sViewsWithIds.put(2131363207, 2);
        sViewsWithIds.put(2131363099, 3);
        sViewsWithIds.put(2131362506, 4);
    }

    private long mDirtyFlags = -1L;

    public ImageTextBinding3(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array length: the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ImageTextBinding3(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Slots are passed out of numeric order (1, 4, 0, 3, 2), matching the superclass parameter
        // order rather than the table.
        super(
            bindingComponent,
            root,
            0,
            (android.widget.ImageView) bindings[1],
            (android.widget.ImageView) bindings[4],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
            (android.widget.TextView) bindings[3],
            (android.widget.TextView) bindings[2]);
        this.itemRoot.setTag(null);
        setRootTag(root);
        // Leaves exactly one pending pass, and executeBindings then only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
