/*
 * Connects the editor layout's views to typed fields. The static table gives each view id a slot
 * from 1 to 35. mapBindings fills a 36-slot array from the root view, and the private constructor
 * casts every slot into the long ordered argument list of the base class. After that it clears the
 * root's tag, attaches itself to the root, and marks itself dirty. Rebinding only resets the flag,
 * because no variables or observable fields are handled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class EditorLayoutBinding extends EditorLayoutBindingBase {

    /**
     * Null means no included layouts, so mapBindings collects only views inflated directly by this
     * layout.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    /**
     * Nonzero at first (-1), so a pending rebind is reported even before invalidateAll runs.
     */
    private long dirtyFlags = -1;

    static {
        // view id -> index in the bindings array
        viewsWithIds = new SparseIntArray();
        // Slots in this table are not in layout order. Slot 30 becomes dividerTop and slot 21
        // dividerBottom, so edit the table and the constructor casts together.
        viewsWithIds.put(2131362229, 1);
        viewsWithIds.put(2131363207, 2);
        viewsWithIds.put(2131363208, 3);
        viewsWithIds.put(2131362071, 4);
        viewsWithIds.put(2131362230, 5);
        viewsWithIds.put(2131362035, 6);
        viewsWithIds.put(2131362028, 7);
        viewsWithIds.put(2131362246, 8);
        viewsWithIds.put(2131362224, 9);
        viewsWithIds.put(2131362549, 10);
        viewsWithIds.put(2131362348, 11);
        viewsWithIds.put(2131362026, 12);
        viewsWithIds.put(2131362897, 13);
        viewsWithIds.put(2131362248, 14);
        viewsWithIds.put(2131362859, 15);
        viewsWithIds.put(2131362457, 16);
        viewsWithIds.put(2131362476, 17);
        viewsWithIds.put(2131363173, 18);
        viewsWithIds.put(2131362062, 19);
        viewsWithIds.put(2131363083, 20);
        viewsWithIds.put(2131361981, 21);
        viewsWithIds.put(2131362864, 22);
        viewsWithIds.put(2131362818, 23);
        viewsWithIds.put(2131362853, 24);
        viewsWithIds.put(2131362222, 25);
        viewsWithIds.put(2131363105, 26);
        viewsWithIds.put(2131362238, 27);
        viewsWithIds.put(2131362469, 28);
        viewsWithIds.put(2131363117, 29);
        viewsWithIds.put(2131361979, 30);
        viewsWithIds.put(2131363158, 31);
        viewsWithIds.put(2131362047, 32);
        viewsWithIds.put(2131362039, 33);
        viewsWithIds.put(2131363084, 34);
        viewsWithIds.put(2131362093, 35);
    }

    public EditorLayoutBinding(DataBindingComponent component, View root) {
        // 36 is the highest slot, 35, plus one for slot 0. Slot 0 is the tagged root that becomes
        // contentLayout.
        this(component, root, mapBindings(component, root, 36, includes, viewsWithIds));
    }

    private EditorLayoutBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Each cast here depends on the view type at that slot. If an id in the table pointed at a
        // view of another class, this would throw ClassCastException while the binding is being
        // built.
        super(component, root, 0
                , (View) bindings[30], (View) bindings[21], (TextView) bindings[12], (ImageView) bindings[7]
                , (ImageView) bindings[6], (ConstraintLayout) bindings[33], (ConstraintLayout) bindings[32]
                , (ConstraintLayout) bindings[19], (AppCompatImageView) bindings[4], (LinearLayout) bindings[35]
                , (LinearLayout) bindings[25], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[5], (LinearLayout) bindings[27], (LinearLayout) bindings[8]
                , (LinearLayout) bindings[14], (EditText) bindings[11], (LinearLayout) bindings[16]
                , (AppCompatImageView) bindings[28], (AppCompatImageView) bindings[17], (ImageView) bindings[10]
                , (ConstraintLayout) bindings[0], (ProgressBar) bindings[23], (RecyclerView) bindings[24]
                , (RecyclerView) bindings[15], (RecyclerView) bindings[22], (NestedScrollView) bindings[13]
                , (TextView) bindings[20], (TextView) bindings[34], (TextView) bindings[26], (TextView) bindings[29]
                , (TextView) bindings[31], (TextView) bindings[18], (TextView) bindings[2], (TextView) bindings[3]);

        // initialize components
        contentLayout.setTag(null);

        // tag the root view, then schedule the initial binding
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind. The scheduled pass only clears the flag.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Taking the lock keeps this reset from interleaving with invalidateAll on another thread.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, whether the initial -1 or the 1 set by invalidateAll, counts as
            // pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }

        // The request is made outside the synchronized block, so the lock is not held while the
        // runtime schedules work.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as handled and the value is discarded, so a caller cannot tell that
        // nothing was stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count passed up is 0), so this never asks for a
        // rebind.
        return false;
    }
}
