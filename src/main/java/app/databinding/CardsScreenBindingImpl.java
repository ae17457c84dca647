/*
 * Concrete binding for the cards screen. It maps the inflated tree into six slots, with the root
 * ConstraintLayout at 0 and the five id'd views at 1 to 5, and hands those five to the parent. The
 * binding has no variables, so its only state is a dirty flag that invalidateAll sets,
 * executeBindings clears and hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;

public class CardsScreenBindingImpl extends CardsScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollContainer, 1);
        sViewsWithIds.put(R.id.subtitleText, 2);
        sViewsWithIds.put(R.id.cardItemNotification, 3);
        sViewsWithIds.put(R.id.cardItemFriend, 4);
        sViewsWithIds.put(R.id.txtSkip, 5);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Begins at -1, with all bits set, so it is nonzero before the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1;

    public CardsScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CardsScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its field's type, so a class mismatch in the layout throws
        // ClassCastException here. 0 observable fields are passed to the parent.
        super(bindingComponent, root, 0,
                (android.widget.ScrollView) bindings[1],
                (android.widget.TextView) bindings[2],
                (me.valnerix.noteit.presentation.component.CardItem) bindings[3],
                (me.valnerix.noteit.presentation.component.CardItem) bindings[4],
                (android.widget.TextView) bindings[5]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag. setRootTag then records this binding on the root so the
        // library can look it up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag is reset; no view is written, so a rebind changes nothing on screen.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
