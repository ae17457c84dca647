/*
 * Finds the views of a row and passes ten of them to FriendsRowBinding. It keeps the slot-0
 * ConstraintLayout in a private rootLayout field of its own. mapBindings fills an eleven-slot
 * array from the id-to-slot table, and the private constructor casts each slot, stores the root,
 * attaches this binding to the view and marks it dirty. With no variables, rebinding comes down to
 * one flag that invalidateAll sets to 1 and executeBindings clears to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class FriendItemBinding3 extends FriendsRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each looked-up view id a slot: slot 1 plus three groups of three. The constructor
     * passes slots 2, 5 and 8 as LinearLayouts, slots 3, 6 and 9 as component views, slot 1 as a
     * plain View, and slots 4, 7 and 10 as TextViews.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362869, 1);
        sViewsWithIds.put(2131362059, 2);
        sViewsWithIds.put(2131362196, 3);
        sViewsWithIds.put(2131363114, 4);
        sViewsWithIds.put(2131362060, 5);
        sViewsWithIds.put(2131362197, 6);
        sViewsWithIds.put(2131363115, 7);
        sViewsWithIds.put(2131362061, 8);
        sViewsWithIds.put(2131362198, 9);
        sViewsWithIds.put(2131363116, 10);
    }

    /**
     * Kept here because the parent constructor takes no argument for the slot-0 view.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1. hasPendingBindings reports any
     * non-zero value as pending.
     */
    private long dirtyFlags = -1L;

    public FriendItemBinding3(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }
    private FriendItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The parent receives these views by position, so the order of the casts must follow the
        // parent's parameter order and not the slot numbers.
        super(bindingComponent, view, 0, (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (me.valnerix.noteit.presentation.component.FriendComponent) bindings[3]
            , (me.valnerix.noteit.presentation.component.FriendComponent) bindings[6]
            , (me.valnerix.noteit.presentation.component.FriendComponent) bindings[9]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 0 must hold a ConstraintLayout, or this cast throws ClassCastException before any
        // tag is set.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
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
