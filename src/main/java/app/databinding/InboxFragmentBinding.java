/*
 * Binds the inbox screen: a layout with dozens of mapped views plus four copies of one included
 * placeholder layout, each with its own CardDetailBinding. The public constructor maps 43 slots.
 * The private one passes most of them to MainScreenBinding and keeps the four child bindings,
 * registering each with setContainedBinding. invalidateAll, executeBindings and hasPendingBindings
 * each handle this binding's dirtyFlags and then forward to those four children, so the children
 * stay in step with the parent.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import me.valnerix.noteit.presentation.component.SendItButton;

public class InboxFragmentBinding extends MainScreenBinding {
    private static final ViewDataBinding.IncludedLayouts bindingIncludes;
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags;
    /**
     * Child bindings from slots 2 to 5. The constructor's invalidateAll calls into each one, so a
     * null slot would throw during construction.
     */
    private final CardDetailBinding firstPlaceholder;
    private final CardDetailBinding secondPlaceholder;
    private final CardDetailBinding thirdPlaceholder;
    private final CardDetailBinding fourthPlaceholder;

    static {
        // Sized to the same 43 slots passed to mapBindings, because the include table is indexed
        // by slot.
        bindingIncludes = new ViewDataBinding.IncludedLayouts(43);
        // Within the view at slot 1, the four includes named item_inbox_placeholder are bound into
        // slots 2, 3, 4 and 5. All four use the same layout id, and mapBindings creates a separate
        // child binding for each.
        bindingIncludes.setIncludes(1, new String[]{"item_inbox_placeholder", "item_inbox_placeholder", "item_inbox_placeholder",
                "item_inbox_placeholder"}, new int[]{2, 3, 4, 5},
                new int[]{2131558598, 2131558598, 2131558598, 2131558598});
        SparseIntArray ids;
        (ids = new SparseIntArray()).put(2131362989, 6);
        ids.put(2131362206, 7);
        ids.put(2131362634, 8);
        ids.put(2131362246, 9);
        ids.put(2131362549, 10);
        ids.put(2131362348, 11);
        ids.put(2131362078, 12);
        ids.put(2131362077, 13);
        ids.put(2131363138, 14);
        ids.put(2131363139, 15);
        ids.put(2131362330, 16);
        ids.put(2131363106, 17);
        ids.put(2131362046, 18);
        ids.put(2131362264, 19);
        ids.put(2131362859, 20);
        ids.put(2131362210, 21);
        ids.put(2131362862, 22);
        ids.put(2131361986, 23);
        ids.put(2131362527, 24);
        ids.put(2131361984, 25);
        ids.put(2131362514, 26);
        ids.put(2131362087, 27);
        ids.put(2131361982, 28);
        ids.put(2131362565, 29);
        ids.put(2131363077, 30);
        ids.put(2131361987, 31);
        ids.put(2131362528, 32);
        ids.put(2131361985, 33);
        ids.put(2131362520, 34);
        ids.put(2131361983, 35);
        ids.put(2131362511, 36);
        ids.put(2131363109, 37);
        ids.put(2131363163, 38);
        ids.put(2131362863, 39);
        ids.put(2131362079, 40);
        ids.put(2131363084, 41);
        ids.put(2131362491, 42);
        viewIdMap = ids;
    }

    public InboxFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 43, bindingIncludes, viewIdMap));
    }

    private InboxFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes slots in its own parameter order rather than slot order, so
        // bindings[28] comes first and bindings[0] is cast to FrameLayout near the end. Any change
        // to the maps must keep these casts aligned with the real view types.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[28], (ConstraintLayout) bindings[35], (ConstraintLayout) bindings[25], (ConstraintLayout) bindings[33], (ConstraintLayout) bindings[23], (ConstraintLayout) bindings[31], (SendItButton) bindings[18], (View) bindings[13], (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[40], (TextView) bindings[27], (ConstraintLayout) bindings[7], (LinearLayout) bindings[21], (LinearLayout) bindings[1], (LinearLayout) bindings[9], (NestedScrollView) bindings[19], (ConstraintLayout) bindings[16], (TextView) bindings[11], (ImageView) bindings[42], (ImageView) bindings[36], (ImageView) bindings[26], (ImageView) bindings[34], (ImageView) bindings[24], (ImageView) bindings[32], (ImageView) bindings[10], (ImageView) bindings[29], (ProgressBar) bindings[8], (FrameLayout) bindings[0], (RecyclerView) bindings[20], (RecyclerView) bindings[22], (RecyclerView) bindings[39], (SwipeRefreshLayout) bindings[6], (TextView) bindings[30], (TextView) bindings[41], (TextView) bindings[17], (TextView) bindings[37], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[38]);
        this.dirtyFlags = -1L;
        this.centerLayout.setTag(null);
        this.firstPlaceholder = (CardDetailBinding) bindings[2];
        // Registers the child with this binding so the base class treats it as part of this
        // layout; each placeholder below gets the same call.
        this.setContainedBinding(this.firstPlaceholder);
        this.secondPlaceholder = (CardDetailBinding) bindings[3];
        this.setContainedBinding(this.secondPlaceholder);
        this.thirdPlaceholder = (CardDetailBinding) bindings[4];
        this.setContainedBinding(this.thirdPlaceholder);
        this.fourthPlaceholder = (CardDetailBinding) bindings[5];
        this.setContainedBinding(this.fourthPlaceholder);
        this.fragmentContainer.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

        // Runs each child's pending bindings right after clearing this binding's flag, so one pass
        // over the parent also settles all four placeholders.
        ViewDataBinding.executeBindingsOn(this.firstPlaceholder);
        ViewDataBinding.executeBindingsOn(this.secondPlaceholder);
        ViewDataBinding.executeBindingsOn(this.thirdPlaceholder);
        ViewDataBinding.executeBindingsOn(this.fourthPlaceholder);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Checks the children in order and stops at the first one with work pending. If nothing is
        // dirty anywhere, the result is the fourth child's answer, false.
        if (this.firstPlaceholder.hasPendingBindings()) {
            return true;
        } else if (this.secondPlaceholder.hasPendingBindings()) {
            return true;
        } else if (this.thirdPlaceholder.hasPendingBindings()) {
            return true;
        } else {
            return this.fourthPlaceholder.hasPendingBindings();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Children are invalidated before requestRebind, so the parent's scheduled pass finds them
        // dirty too and executes them.
        this.firstPlaceholder.invalidateAll();
        this.secondPlaceholder.invalidateAll();
        this.thirdPlaceholder.invalidateAll();
        this.fourthPlaceholder.invalidateAll();
        this.requestRebind();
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
