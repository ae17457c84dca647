/*
 * Builds a ProfileBinding3 from an inflated view tree. Twenty view ids map to slots 1 to 20,
 * mapBindings returns an array of 21 views with the root at slot 0, and the private constructor
 * casts each slot into the parent's fields. There are no variables and no observed fields, so
 * mDirtyFlags is the only state. invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reads it, all under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProfileBindingImpl2 extends ProfileBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // View ids mapped to their index in the bindings array
    static {
        // The slot numbers, not the order of these puts, decide which field a view fills. Slot 1
        // becomes headerCard, and slot 18 becomes profileContainer.
        sViewsWithIds.put(2131362147, 1);
        sViewsWithIds.put(2131362537, 2);
        sViewsWithIds.put(2131362810, 3);
        sViewsWithIds.put(2131362517, 4);
        sViewsWithIds.put(2131362530, 5);
        sViewsWithIds.put(2131363256, 6);
        sViewsWithIds.put(2131362844, 7);
        sViewsWithIds.put(2131362672, 8);
        sViewsWithIds.put(2131362251, 9);
        sViewsWithIds.put(2131363185, 10);
        sViewsWithIds.put(2131363191, 11);
        sViewsWithIds.put(2131362489, 12);
        sViewsWithIds.put(2131362090, 13);
        sViewsWithIds.put(2131363164, 14);
        sViewsWithIds.put(2131362545, 15);
        sViewsWithIds.put(2131362830, 16);
        sViewsWithIds.put(2131363113, 17);
        sViewsWithIds.put(2131362036, 18);
        sViewsWithIds.put(2131362502, 19);
        sViewsWithIds.put(2131362835, 20);
    }

    /**
     * -1L marks every bit dirty, so hasPendingBindings() returns true until executeBindings() runs.
     */
    private long mDirtyFlags = -1L;

    public ProfileBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // The count 21 is the root slot plus the twenty ids put above. It must cover the highest
        // slot read, 20, which becomes weeklyProgress.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes,
                sViewsWithIds));
    }

    private ProfileBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type of the view found for its slot, or construction throws
        // ClassCastException. Slot 0, the root, goes to rootLayout, the field whose tag is cleared
        // below.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[18],
                (android.widget.LinearLayout) bindings[13],
                (androidx.cardview.widget.CardView) bindings[1],
                (android.widget.LinearLayout) bindings[9],
                (androidx.appcompat.widget.AppCompatImageView) bindings[12],
                (android.widget.ImageView) bindings[19],
                (android.widget.ImageView) bindings[4],
                (android.widget.ImageView) bindings[5],
                (android.widget.ImageView) bindings[2],
                (androidx.appcompat.widget.AppCompatImageView) bindings[15],
                (me.valnerix.noteit.presentation.component.MilestonesBar) bindings[8],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (me.valnerix.noteit.presentation.component.ProfileComponent) bindings[3],
                (android.widget.ProgressBar) bindings[16],
                (android.widget.ProgressBar) bindings[20],
                (android.widget.ProgressBar) bindings[7],
                (android.widget.TextView) bindings[17],
                (android.widget.TextView) bindings[14],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[11],
                (android.view.View) bindings[6]);

        // The order matters: the root's tag is cleared and setRootTag(root) attaches this binding
        // before invalidateAll requests the first rebind.
        this.rootLayout.setTag(null);
        setRootTag(root);;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to any view here, so running a rebind only clears every dirty
            // bit.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }
    /**
     * Sets only bit 1L, then calls requestRebind(). After a executeBindings() that cleared the flags, this turns hasPendingBindings() true
     * again.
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
        // Returns true for every variable id and discards the value, so the result never shows a
        // caller that nothing was stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever marks this binding dirty or schedules a
        // rebind.
        return false;
    }
}
