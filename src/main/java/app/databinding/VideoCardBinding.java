/*
 * Connects the video card layout's views to typed fields. The static table gives 23 view ids the
 * slots 1 to 23, and mapBindings fills a 24-slot array from the root. The private constructor
 * casts every slot into the base class arguments, in the base class's order rather than by slot
 * number. It then clears the tag of the slot-0 root, attaches itself to the root, and marks a
 * rebind pending. Rebinding only resets the flag, and variable or field changes are never tracked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import me.valnerix.noteit.presentation.component.NoteitVideoView;

public class VideoCardBinding extends VideoCardBindingBase {

    /**
     * No included layouts, so only views declared directly in this layout are mapped.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    /**
     * -1 counts as pending, so hasPendingBindings is true from construction onward until
     * executeBindings sets 0.
     */
    private long dirtyFlags = -1;

    static {
        // view id -> index in the bindings array
        viewsWithIds = new SparseIntArray();
        // Slot 1 becomes spacerView, the last base argument, and slot 23 becomes loadingBar. Keep
        // the table and the casts in step when changing either one.
        viewsWithIds.put(2131363235, 1);
        viewsWithIds.put(2131362801, 2);
        viewsWithIds.put(2131363198, 3);
        viewsWithIds.put(2131363146, 4);
        viewsWithIds.put(2131362488, 5);
        viewsWithIds.put(2131362040, 6);
        viewsWithIds.put(2131362236, 7);
        viewsWithIds.put(2131362147, 8);
        viewsWithIds.put(2131362503, 9);
        viewsWithIds.put(2131362730, 10);
        viewsWithIds.put(2131362240, 11);
        viewsWithIds.put(2131362960, 12);
        viewsWithIds.put(2131362250, 13);
        viewsWithIds.put(2131363182, 14);
        viewsWithIds.put(2131362961, 15);
        viewsWithIds.put(2131363180, 16);
        viewsWithIds.put(2131362825, 17);
        viewsWithIds.put(2131362045, 18);
        viewsWithIds.put(2131362076, 19);
        viewsWithIds.put(2131362104, 20);
        viewsWithIds.put(2131362519, 21);
        viewsWithIds.put(2131362633, 22);
        viewsWithIds.put(2131362815, 23);
    }

    public VideoCardBinding(DataBindingComponent component, View root) {
        // 24 slots cover the tagged root at 0 and ids at 1 to 23. An id whose slot falls outside
        // this size would not fit in the array.
        this(component, root, mapBindings(component, root, 24, includes, viewsWithIds));
    }

    private VideoCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The argument order follows the base constructor, not the slot numbers. For example,
        // slots 6, 18 and 19 become coverImage, thumbnailImage and iconImage, and slot 0 (the
        // root) becomes controlsLayout.
        super(component, root, 0
                , (ImageView) bindings[6], (ImageView) bindings[18], (ImageView) bindings[19]
                , (ConstraintLayout) bindings[20], (MaterialCardView) bindings[8]
                , (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[11]
                , (ConstraintLayout) bindings[13], (ImageView) bindings[5]
                , (AppCompatImageView) bindings[9], (ImageView) bindings[21]
                , (ConstraintLayout) bindings[22], (NoteitVideoView) bindings[10]
                , (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[2]
                , (ProgressBar) bindings[23], (ProgressBar) bindings[17]
                , (ConstraintLayout) bindings[12], (LinearLayout) bindings[15]
                , (TextView) bindings[4], (TextView) bindings[16], (TextView) bindings[14]
                , (TextView) bindings[3], (View) bindings[1]);

        // initialize components
        controlsLayout.setTag(null);

        // tag the root view, then schedule the initial binding
        setRootTag(root);
        // Sets the flag to 1 and asks the runtime to schedule executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The lock keeps this reset and the write in invalidateAll from interleaving.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                // Any nonzero value means a rebind is still outstanding.
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the same lock that hasPendingBindings reads under.
            this.dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without keeping the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so this never triggers a rebind.
        return false;
    }
}
