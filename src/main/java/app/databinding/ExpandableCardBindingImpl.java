/*
 * Finishes the expandable card binding. The static table assigns sixteen view ids to slots 1 to
 * 16, mapBindings returns a seventeen-slot array for the inflated root, and the private
 * constructor casts each slot into the matching parent field. Because no variables or observed
 * fields exist, mDirtyFlags only tracks whether a rebind is pending, and executeBindings just
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ExpandableCardBindingImpl extends ExpandableCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keyed by resource id. The value is the slot index in the array passed to the private
     * constructor, so changing a value changes which field receives that view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags;

    static {
        sViewsWithIds.put(2131362151, 1);
        sViewsWithIds.put(2131363236, 2);
        sViewsWithIds.put(2131361976, 3);
        sViewsWithIds.put(2131362262, 4);
        sViewsWithIds.put(2131362150, 5);
        sViewsWithIds.put(2131362504, 6);
        sViewsWithIds.put(2131363207, 7);
        sViewsWithIds.put(2131363125, 8);
        sViewsWithIds.put(2131362602, 9);
        sViewsWithIds.put(2131363166, 10);
        sViewsWithIds.put(2131362815, 11);
        sViewsWithIds.put(2131362547, 12);
        sViewsWithIds.put(2131362615, 13);
        sViewsWithIds.put(2131362630, 14);
        sViewsWithIds.put(2131363097, 15);
        sViewsWithIds.put(2131363206, 16);
    }

    public ExpandableCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 17 must exceed the highest slot, 16, or the array would be too short to hold the
        // last view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ExpandableCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is cast to ConstraintLayout and becomes rootLayout. Slot 3 is typed
        // only as View, so divider accepts any view class.
        super(bindingComponent, root, 0, (View) bindings[3], (CardView) bindings[5], (CardView) bindings[1], (ConstraintLayout) bindings[4], (AppCompatImageView) bindings[6], (ImageView) bindings[12], (LinearLayout) bindings[9], (LinearLayout) bindings[13], (LinearLayoutCompat) bindings[14], (ConstraintLayout) bindings[0], (ProgressBar) bindings[11], (TextView) bindings[15], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[16], (TextView) bindings[7], (ConstraintLayout) bindings[2]);
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no view expressions, so a pass only resets the flag to 0, which makes
            // hasPendingBindings return false.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a change notification never triggers a rebind.
        return false;
    }
}
