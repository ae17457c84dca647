/*
 * Concrete binding for a ConstraintLayout row with a title, a seek bar, an icon and a value text.
 * Four ids map to slots 1 to 4, mapBindings fills five slots, and the private constructor hands
 * them to SeekBarLayoutBinding as titleView, seekBar, iconView and valueView. Nothing is bound to
 * data, so the dirty flag only records whether a rebind is pending.
 */
package app.databinding;

import android.view.View;

public class SeekBarLayoutBindingImpl extends SeekBarLayoutBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362592, 1);
        sViewsWithIds.put(2131362912, 2);
        sViewsWithIds.put(2131362911, 3);
        sViewsWithIds.put(2131363015, 4);
    }

    public SeekBarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SeekBarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 1 is the title, slot 3 the SeekBar, slot 2
        // the ImageView and slot 4 the value text.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.SeekBar) bindings[3], (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[4]);
        mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        setRootTag(root);
        // Called last, after every field is set, so the rebind it schedules sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
