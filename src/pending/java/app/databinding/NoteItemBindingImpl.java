/*
 * Builds a NoteItemBinding from an inflated view tree. Seventeen ids map to slots 1 to 17,
 * mapBindings collects an 18-slot array with the root at slot 0, and the private constructor casts
 * each slot into the parent's fields. The only mutable state is mDirtyFlags: invalidateAll sets
 * it, executeBindings clears it and hasPendingBindings reads it, all under the instance lock.
 * There are no variables or observed fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class NoteItemBindingImpl extends NoteItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // View ids mapped to their index in the bindings array
    static {
        // The slot numbers decide the fields: slot 1 becomes noteCard, slot 4 leftDivider and slot
        // 17 noteDate. Reordering these lines changes nothing, but changing a slot number does.
        sViewsWithIds.put(2131362151, 1);
        sViewsWithIds.put(2131363236, 2);
        sViewsWithIds.put(2131362262, 3);
        sViewsWithIds.put(2131361976, 4);
        sViewsWithIds.put(2131361978, 5);
        sViewsWithIds.put(2131363234, 6);
        sViewsWithIds.put(2131362810, 7);
        sViewsWithIds.put(2131362558, 8);
        sViewsWithIds.put(2131363207, 9);
        sViewsWithIds.put(2131363125, 10);
        sViewsWithIds.put(2131362602, 11);
        sViewsWithIds.put(2131362815, 12);
        sViewsWithIds.put(2131362547, 13);
        sViewsWithIds.put(2131362615, 14);
        sViewsWithIds.put(2131362630, 15);
        sViewsWithIds.put(2131363097, 16);
        sViewsWithIds.put(2131363206, 17);
    }

    /**
     * Every bit is set at start, so hasPendingBindings() is true until executeBindings() clears the flags.
     */
    private long mDirtyFlags = -1L;

    public NoteItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 18 is the root slot plus the seventeen ids, enough for the highest slot read,
        // 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes,
                sViewsWithIds));
    }

    private NoteItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, goes to swipeContainer, and slot 2 goes to rootContainer. A cast that
        // does not match the view found for its slot throws ClassCastException during
        // construction.
        super(bindingComponent, root, 0, (android.view.View) bindings[4],
                (android.view.View) bindings[5],
                (androidx.cardview.widget.CardView) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
                (android.widget.ImageView) bindings[13],
                (android.widget.ImageView) bindings[8],
                (android.widget.LinearLayout) bindings[11],
                (android.widget.LinearLayout) bindings[14],
                (androidx.appcompat.widget.LinearLayoutCompat) bindings[15],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (me.valnerix.noteit.presentation.component.ProfileComponent) bindings[7],
                (android.widget.ProgressBar) bindings[12],
                (android.widget.TextView) bindings[16],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[17],
                (android.widget.TextView) bindings[9],
                (me.valnerix.noteit.presentation.util.RoundedCornerView) bindings[6],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]);

        // The root is reached through the inherited swipeContainer field, so this can run only
        // after super has assigned it. invalidateAll follows once setRootTag(root) has tied this
        // binding to the root.
        this.swipeContainer.setTag(null);
        setRootTag(root);;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to any view; a rebind only clears the flags.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // Synchronized with the writers, so a flag set on another thread is seen here.
                return mDirtyFlags != 0;
        }
    }
    /**
     * Marks only bit 1L dirty and then calls requestRebind(); executeBindings() is the only shown method that clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted and the value dropped, since this class stores no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so returning false tells the base class not to schedule a
        // rebind.
        return false;
    }
}
