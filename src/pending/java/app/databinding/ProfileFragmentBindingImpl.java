/*
 * Concrete ProfileScreenLayoutBinding for a large profile screen that nests three included
 * layouts. The static block records, for a 73-slot mapping, which slots host includes and where
 * each included binding lands, plus 67 view ids for slots 6 to 72. mapBindings walks the root once
 * and fills the array with views and child bindings. invalidateAll, hasPendingBindings and
 * executeBindings each act on this binding's own flag first and then on the three children, so a
 * parent pass also drives the children's.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import me.valnerix.noteit.presentation.component.NoteitVideoView;
import me.valnerix.noteit.presentation.component.ProfileComponent;

public class ProfileFragmentBindingImpl extends ProfileScreenLayoutBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRoot;

    private long mDirtyFlags = -1L;

    static {
        // Sized to match the slot count given to mapBindings below. Each setIncludes call names
        // the slot of the view holding the include, then the include names, the slots their
        // bindings go to, and their layout ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(73);
        // Slot 1's view holds one include, whose binding lands in slot 3.
        sIncludes.setIncludes(1, new String[]{"item_camera_roll_overlay"}, new int[]{3}, new int[]{2131558576});
        // Slot 2's view holds two includes, bound into slots 4 and 5 in the order the names are
        // listed.
        sIncludes.setIncludes(2, new String[]{"item_timeline", "item_timeline_comment"}, new int[]{4, 5}, new int[]{2131558622, 2131558623});
        // Slots 3 to 5 are taken by included bindings, so plain view ids start at slot 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363053, 6);
        sViewsWithIds.put(2131362020, 7);
        sViewsWithIds.put(2131362485, 8);
        sViewsWithIds.put(2131363207, 9);
        sViewsWithIds.put(2131362501, 10);
        sViewsWithIds.put(2131362067, 11);
        sViewsWithIds.put(2131362117, 12);
        sViewsWithIds.put(2131363185, 13);
        sViewsWithIds.put(2131362104, 14);
        sViewsWithIds.put(2131362106, 15);
        sViewsWithIds.put(2131362166, 16);
        sViewsWithIds.put(2131362030, 17);
        sViewsWithIds.put(2131362231, 18);
        sViewsWithIds.put(2131362147, 19);
        sViewsWithIds.put(2131362504, 20);
        sViewsWithIds.put(2131363105, 21);
        sViewsWithIds.put(2131362521, 22);
        sViewsWithIds.put(2131362822, 23);
        sViewsWithIds.put(2131362730, 24);
        sViewsWithIds.put(2131362560, 25);
        sViewsWithIds.put(2131362261, 26);
        sViewsWithIds.put(2131363212, 27);
        sViewsWithIds.put(2131363213, 28);
        sViewsWithIds.put(2131363211, 29);
        sViewsWithIds.put(2131362217, 30);
        sViewsWithIds.put(2131362193, 31);
        sViewsWithIds.put(2131362558, 32);
        sViewsWithIds.put(2131363091, 33);
        sViewsWithIds.put(2131362212, 34);
        sViewsWithIds.put(2131362555, 35);
        sViewsWithIds.put(2131362259, 36);
        sViewsWithIds.put(2131363186, 37);
        sViewsWithIds.put(2131363187, 38);
        sViewsWithIds.put(2131363188, 39);
        sViewsWithIds.put(2131362254, 40);
        sViewsWithIds.put(2131362867, 41);
        sViewsWithIds.put(2131362575, 42);
        sViewsWithIds.put(2131362443, 43);
        sViewsWithIds.put(2131362771, 44);
        sViewsWithIds.put(2131362096, 45);
        sViewsWithIds.put(2131362216, 46);
        sViewsWithIds.put(2131362215, 47);
        sViewsWithIds.put(2131361977, 48);
        sViewsWithIds.put(2131362812, 49);
        sViewsWithIds.put(2131362339, 50);
        sViewsWithIds.put(2131363171, 51);
        sViewsWithIds.put(2131362213, 52);
        sViewsWithIds.put(2131362074, 53);
        sViewsWithIds.put(2131362073, 54);
        sViewsWithIds.put(2131362811, 55);
        sViewsWithIds.put(2131363085, 56);
        sViewsWithIds.put(2131362085, 57);
        sViewsWithIds.put(2131363084, 58);
        sViewsWithIds.put(2131362491, 59);
        sViewsWithIds.put(2131362094, 60);
        sViewsWithIds.put(2131362526, 61);
        sViewsWithIds.put(2131362604, 62);
        sViewsWithIds.put(2131362107, 63);
        sViewsWithIds.put(2131362108, 64);
        sViewsWithIds.put(2131363086, 65);
        sViewsWithIds.put(2131362492, 66);
        sViewsWithIds.put(2131362050, 67);
        sViewsWithIds.put(2131362861, 68);
        sViewsWithIds.put(2131362768, 69);
        sViewsWithIds.put(2131362218, 70);
        sViewsWithIds.put(2131362584, 71);
        sViewsWithIds.put(2131362585, 72);
    }

    public ProfileFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 73, sIncludes, sViewsWithIds));
    }

    private ProfileFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 as the local field count, where the other bindings pass 0. Arguments follow the
        // superclass parameters, not slot order. Slots 5, 4 and 3 are cast to NoteItemBinding,
        // ExpandableCardBinding and ItemCameraRollOverlayBinding, so each include's binding type
        // must match the layout at that slot, or the cast throws ClassCastException.
        super(bindingComponent, root, 3, (View) bindings[48], (ConstraintLayout) bindings[7],
                (AppCompatImageView) bindings[17], (ImageView) bindings[67], (ImageView) bindings[11],
                (ConstraintLayout) bindings[54], (ConstraintLayout) bindings[53], (ProgressBar) bindings[57],
                (ConstraintLayout) bindings[60], (ImageView) bindings[45], (ConstraintLayout) bindings[14],
                (ImageView) bindings[15], (ConstraintLayout) bindings[63], (ProgressBar) bindings[64],
                (ConstraintLayout) bindings[12], (CardView) bindings[19], (ConstraintLayout) bindings[16],
                (ProfileComponent) bindings[31], (ConstraintLayout) bindings[34], (ConstraintLayout) bindings[52],
                (ConstraintLayout) bindings[47], (ConstraintLayout) bindings[46], (LinearLayout) bindings[30],
                (ConstraintLayout) bindings[70], (ConstraintLayout) bindings[18], (ConstraintLayout) bindings[2],
                (ConstraintLayout) bindings[40], (LinearLayout) bindings[36], (ConstraintLayout) bindings[26],
                (EditText) bindings[50], (ImageView) bindings[43], (AppCompatImageView) bindings[8],
                (ImageView) bindings[59], (ImageView) bindings[66], (ImageView) bindings[10],
                (AppCompatImageView) bindings[20], (AppCompatImageView) bindings[22], (ImageView) bindings[61],
                (AppCompatImageView) bindings[35], (ImageView) bindings[32], (ImageView) bindings[25],
                (ImageView) bindings[42], (LinearLayout) bindings[71], (LinearLayout) bindings[72],
                (NoteItemBinding) bindings[5], (ExpandableCardBinding) bindings[4],
                (ItemCameraRollOverlayBinding) bindings[3], (ConstraintLayout) bindings[62],
                (NoteitVideoView) bindings[24], (View) bindings[69], (View) bindings[44],
                (ConstraintLayout) bindings[0], (ProfileComponent) bindings[55], (ProfileComponent) bindings[49],
                (ProgressBar) bindings[23], (RecyclerView) bindings[68], (RecyclerView) bindings[41],
                (ConstraintLayout) bindings[6], (TextView) bindings[58], (TextView) bindings[56],
                (TextView) bindings[65], (TextView) bindings[33], (TextView) bindings[21], (TextView) bindings[51],
                (TextView) bindings[13], (TextView) bindings[37], (TextView) bindings[38], (TextView) bindings[39],
                (AppCompatTextView) bindings[9], (TextView) bindings[29], (TextView) bindings[27],
                (TextView) bindings[28]);
        // profileSectionFourteen is assigned inside super, so its tag can only be cleared after
        // that call.
        profileSectionFourteen.setTag(null);
        // Marks each included binding as contained in this one, so a rebind a child requests is
        // forwarded here and carried out through this binding's executeBindings.
        setContainedBinding(this.includedToolbar);
        setContainedBinding(this.includedStats);
        setContainedBinding(this.includedHeader);
        // mRoot is slot 1, the view hosting the camera roll overlay include, not slot 0; slot 0
        // goes to the superclass instead.
        mRoot = (ConstraintLayout) bindings[1];
        mRoot.setTag(null);
        profileSectionEighteen.setTag(null);
        setRootTag(root);
        // Runs last because it calls into the three children, which must already be assigned and
        // registered.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Own flag is cleared before the children run, so an invalidation arriving during
            // their passes is kept for the next pass.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings inside this pass, in header, stats, toolbar order.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.includedHeader);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.includedStats);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.includedToolbar);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true as soon as this binding or any child has work, checking header, stats,
            // then toolbar; returns false only when all four are clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        if (includedStats.hasPendingBindings()) {
            return true;
        }
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 3 (0x8 = 1 << 3) instead of the 0x1 the simpler bindings use;
            // hasPendingBindings only tests for nonzero.
            mDirtyFlags = 0x8L;
        }
        // The children are invalidated too, so the next executeBindings pass rebinds them as well.
        includedHeader.invalidateAll();
        includedStats.invalidateAll();
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Returns false for all three local fields, so no field change marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
