/*
 * Concrete binding for the friend row. Three ids map to slots 1 to 3, and mapBindings fills a
 * four-slot array. It keeps no mRoot: the root in slot 0 goes to the superclass as
 * containerLayout, slot 3 as actionLayout, slot 1 as friendView and slot 2 as nameText.
 */
package app.databinding;

import android.view.View;

public class FriendItemBindingImpl extends FriendItemBinding2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362195, 1);
        sViewsWithIds.put(2131363156, 2);
        sViewsWithIds.put(2131362127, 3);
    }

    public FriendItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FriendItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (me.valnerix.noteit.presentation.component.FriendComponent) bindings[1], (android.widget.TextView) bindings[2], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        // containerLayout is slot 0, the root, so this clears the root's tag; the field can only
        // be read here, after super has assigned it.
        containerLayout.setTag(null);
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
        // Schedules a rebind; that pass runs executeBindings, which clears the flag set just
        // above.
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
