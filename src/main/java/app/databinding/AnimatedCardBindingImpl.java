/*
 * Completes the animated card binding. A static table assigns eleven view ids to slots,
 * mapBindings fills a twelve-slot array from the inflated root, and the private constructor casts
 * those slots into the parent's fields. No variables or observed fields exist, so mDirtyFlags only
 * records whether a rebind was requested: invalidateAll sets it and schedules a pass, and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public class AnimatedCardBindingImpl extends AnimatedCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keyed by resource id, with the value giving the slot that mapBindings fills with that view.
     * Slot 0 is not listed here; it is cast to the root ConstraintLayout below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(2131362147, 1);
        sViewsWithIds.put(2131362152, 2);
        sViewsWithIds.put(2131362540, 3);
        sViewsWithIds.put(2131363162, 4);
        sViewsWithIds.put(2131362516, 5);
        sViewsWithIds.put(2131363135, 6);
        sViewsWithIds.put(2131362563, 7);
        sViewsWithIds.put(2131363099, 8);
        sViewsWithIds.put(2131362223, 9);
        sViewsWithIds.put(2131363137, 10);
        sViewsWithIds.put(2131361962, 11);
    }

    public AnimatedCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private AnimatedCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not passed in order. Slot 11 becomes animation and slot 1 becomes outerCard,
        // so the id paired with 11 above must belong to a LottieAnimationView, or the cast throws
        // ClassCastException.
        super(bindingComponent, root, 0, (LottieAnimationView) bindings[11], (CardView) bindings[1], (CardView) bindings[2], (ConstraintLayout) bindings[9], (ImageView) bindings[5], (ImageView) bindings[3], (ImageView) bindings[7], (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[10], (TextView) bindings[4]);
        // Starts with every bit set, until invalidateAll below replaces it with 1;
        // hasPendingBindings treats either value as pending.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
        // Accepts any variable id and value without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
