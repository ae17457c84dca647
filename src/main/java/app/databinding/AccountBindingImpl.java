/*
 * Builds an AccountBinding from a view tree that is already inflated. A static table maps seven
 * view ids to slots 1 to 7, mapBindings fills an array with those views plus the root in slot 0,
 * and the private constructor casts each slot into the matching field. The layout has no variables
 * or observed fields, so mDirtyFlags is the only state; invalidateAll, executeBindings and
 * hasPendingBindings share it under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AccountBindingImpl extends AccountBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // View ids mapped to their index in the bindings array
    static {
        // Each put pairs a view id with the array slot the constructor reads. For example, this id
        // lands in slot 1, which becomes emailText, and the id in slot 3 becomes avatarImage.
        // Changing a slot number changes which view a field receives.
        sViewsWithIds.put(2131363207, 1);
        sViewsWithIds.put(2131362810, 2);
        sViewsWithIds.put(2131361996, 3);
        sViewsWithIds.put(2131362080, 4);
        sViewsWithIds.put(2131363087, 5);
        sViewsWithIds.put(2131362467, 6);
        sViewsWithIds.put(2131362830, 7);
    }

    /**
     * -1L sets every bit, so hasPendingBindings() reports true until executeBindings() runs.
     */
    private long mDirtyFlags = -1L;

    public AccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 8 is one slot for the root plus one for each of the seven ids put above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes,
                sViewsWithIds));
    }

    private AccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange never reporting a change. Slots are read
        // by number, not in argument order: slot 0, the root, becomes accountContainer, and slot 2
        // becomes profileComponent.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[3],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
                (android.widget.ImageView) bindings[6],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (me.valnerix.noteit.presentation.component.ProfileComponent) bindings[2],
                (android.widget.ProgressBar) bindings[7],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[1]);

        // Clears the root's tag, then setRootTag(root) ties this binding to the root.
        // invalidateAll comes last, so the first rebind is requested only after every field is
        // set.
        this.accountContainer.setTag(null);
        setRootTag(root);;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and ignores the value, since no variable fields exist here to
        // hold it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
