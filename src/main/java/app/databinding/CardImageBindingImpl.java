/*
 * Concrete binding for the card-and-image layout. A static table maps two view ids to slots,
 * mapBindings walks the root into a three-slot array, and the private constructor hands slots 1
 * and 2 to the superclass as the card and the image. No variables or observed fields are bound, so
 * the only state is mDirtyFlags: invalidateAll sets it, hasPendingBindings reads it,
 * executeBindings clears it.
 */
package app.databinding;

import android.view.View;

public class CardImageBindingImpl extends CardImageBinding2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    /**
     * Starts at -1 so the binding counts as dirty from construction; the constructor's
     * invalidateAll then sets it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362147, 1);
        sViewsWithIds.put(2131362554, 2);
    }

    public CardImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 0 holds the root, which needs no id entry, so the size 3 is one more than the two
        // ids in the table.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CardImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[1], (androidx.appcompat.widget.AppCompatImageView) bindings[2]);
        mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
