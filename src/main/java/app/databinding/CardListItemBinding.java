/*
 * Binds a view tree to CardListBinding. The public constructor asks ViewDataBinding.mapBindings to
 * collect eleven views into an array, and the private one casts each slot to its type and hands
 * them to the parent. The rebind cycle tracks a single dirty flag: invalidateAll sets it and
 * requests a rebind, executeBindings clears it without writing to any view, and hasPendingBindings
 * reports whether it is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CardListItemBinding extends CardListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id that mapBindings looks for to the slot that view gets in the bindings
     * array. Slots 1 to 10 come from this table; slot 0 has no entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362040, 1);
        sViewsWithIds.put(2131362226, 2);
        sViewsWithIds.put(2131362501, 3);
        sViewsWithIds.put(2131363100, 4);
        sViewsWithIds.put(2131362867, 5);
        sViewsWithIds.put(2131362021, 6);
        sViewsWithIds.put(2131363087, 7);
        sViewsWithIds.put(2131362470, 8);
        sViewsWithIds.put(2131363161, 9);
        sViewsWithIds.put(2131363205, 10);
    }

    /**
     * Starts at -1, with all bits set, and the constructor's invalidateAll resets it to 1. Any
     * non-zero value counts as pending.
     */
    private long dirtyFlags = -1L;

    public CardListItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
    // The size 11 must be at least one more than the highest slot in the table, 10, so that slot 0
    // and slots 1 to 10 all fit.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }
    private CardListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passes 0 as the local field count, so the library watches no observable fields for this
        // binding. The slot-0 view becomes footerLayout.
        super(bindingComponent, view, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // The slot-0 view's tag is cleared and setRootTag attaches this binding to the view passed
        // in. Only then does invalidateAll mark the binding dirty and schedule the first
        // executeBindings, once every field is assigned.
        this.footerLayout.setTag(null);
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

    /**
     * Stores nothing and returns true for any id and value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
