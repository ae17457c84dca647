/*
 * Binds a layout of two inner layouts and a text to TwoLayoutBinding. mapBindings fills four
 * slots, and the root in slot 0 becomes the parent's rightLayout rather than a field of its own.
 * Construction clears that root's tag, stores the binding on the root and invalidates.
 * executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;

public class TextPairBinding extends TwoLayoutBinding {

    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_layout_right, 1);
        sViewsWithIds.put(R.id.txt_layout_left, 2);
        sViewsWithIds.put(R.id.txt_top, 3);
    }

    private long dirtyFlags;

    public TextPairBinding(DataBindingComponent bindingComponent, View root)  {
        // Four slots: the root plus three ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TextPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order leftLayout, rightLayout, topText, bottomText takes slots 2
        // (txt_layout_left), 0 (the root), 3 (txt_top) and 1 (txt_layout_right, as a TextView).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Every flag is set until invalidateAll() below sets the flags to 0x1.
        this.dirtyFlags = -1L;
        // rightLayout holds slot 0, so this clears the root's tag.
        this.rightLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so only the flags reset.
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
        return false;
    }
}
