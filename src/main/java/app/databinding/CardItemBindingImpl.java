/*
 * Concrete ProfileCardLayoutBinding for a profile card layout. Nine view ids map to slots 1 to 9,
 * and mapBindings fills a ten-slot array from the root. The private constructor passes those slots
 * to the superclass in its parameter order, which is not slot order, and keeps the root
 * ConstraintLayout privately in mRoot. Binding only clears mDirtyFlags, because no variables or
 * observable fields exist here.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class CardItemBindingImpl extends ProfileCardLayoutBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRoot;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362489, 1);
        sViewsWithIds.put(2131362255, 2);
        sViewsWithIds.put(2131362195, 3);
        sViewsWithIds.put(2131362537, 4);
        sViewsWithIds.put(2131362810, 5);
        sViewsWithIds.put(2131362251, 6);
        sViewsWithIds.put(2131363185, 7);
        sViewsWithIds.put(2131363191, 8);
        sViewsWithIds.put(2131363113, 9);
    }

    public CardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameters, so the slot numbers jump: the card view is
        // slot 3 and the first ImageView is slot 1. If the layout's ids change, both this list and
        // the static table must be updated together, or a cast throws ClassCastException.
        super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[3], (android.widget.LinearLayout) bindings[6], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[4], (me.valnerix.noteit.presentation.component.ProfileComponent) bindings[5], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8]);
        mRoot = (ConstraintLayout) bindings[0];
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
