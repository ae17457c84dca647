/*
 * Concrete MediaGridBinding that maps a 15-slot view tree, with the root in slot 0 and fourteen
 * id-mapped views in slots 1 to 14. It casts each slot into the matching base field. It binds no
 * data and keeps only a dirty flag: invalidateAll sets the flag and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MediaGridBindingImpl extends MediaGridBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers are set per id and do not follow field order. The constructor relies on them:
     * for example, slot 11 becomes topLayout and slot 8 becomes bottomLayout.
     */
    private static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362147, 1);
        sViewsWithIds.put(2131362152, 2);
        sViewsWithIds.put(2131362540, 3);
        sViewsWithIds.put(2131363162, 4);
        sViewsWithIds.put(2131362516, 5);
        sViewsWithIds.put(2131363135, 6);
        sViewsWithIds.put(2131363099, 7);
        sViewsWithIds.put(2131362025, 8);
        sViewsWithIds.put(2131362495, 9);
        sViewsWithIds.put(2131362831, 10);
        sViewsWithIds.put(2131362012, 11);
        sViewsWithIds.put(2131363076, 12);
        sViewsWithIds.put(2131362496, 13);
        sViewsWithIds.put(2131362814, 14);
    }
    
    private final ConstraintLayout rootLayout;
    
    /**
     * Any nonzero value means pending. The constructor leaves it at 1.
     */
    private long mDirtyFlags = -1L;
    
    public MediaGridBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: index 0 for the root plus the fourteen mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes,
                sViewsWithIds));
    }
    private MediaGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type of the view at that slot. If an id in the table above
        // moved to another slot, the cast here would throw ClassCastException or store the wrong
        // view.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[11],
                (ConstraintLayout) bindings[8],
                (CardView) bindings[1],
                (CardView) bindings[2],
                (ImageView) bindings[9],
                (ImageView) bindings[13],
                (ImageView) bindings[5],
                (ImageView) bindings[3],
                (ProgressBar) bindings[14],
                (ProgressBar) bindings[10],
                (TextView) bindings[12],
                (TextView) bindings[7],
                (TextView) bindings[6],
                (TextView) bindings[4]);
        // The root view is slot 0 and is kept privately; it is not one of the base fields.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
    /**
     * Returns true from construction until the first executeBindings, since only that sets the
     * flag to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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
