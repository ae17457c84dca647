/*
 * Concrete binding for a layout whose root is a LinearLayoutCompat holding a color picker. One id
 * maps to slot 1, mapBindings fills a two-slot array, and slot 1 becomes the superclass's
 * colorPicker. The dirty flag is the only state: invalidateAll raises it and asks for a rebind,
 * and executeBindings only lowers it, since nothing is bound.
 */
package app.databinding;

import android.view.View;

public class ColorPickerLayoutBindingImpl extends ColorPickerLayoutBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final androidx.appcompat.widget.LinearLayoutCompat mRoot;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362181, 1);
    }

    public ColorPickerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ColorPickerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (me.valnerix.noteit.presentation.drawing.tools.colorpicker.ColorPickerView) bindings[1]);
        mRoot = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the plain tag on the root after mapping; setRootTag then attaches this binding to
        // the view that was passed in.
        mRoot.setTag(null);
        setRootTag(root);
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
        // Accepts any id and stores nothing, so setting a variable never fails and never changes
        // the views.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
