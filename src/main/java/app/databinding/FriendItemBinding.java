/*
 * Binds a friend list item to FriendsCardBinding. mapBindings fills seven slots: six go to the
 * parent's public fields, and slot 0 is held privately as the root. Construction clears the root's
 * tag, stores the binding on the root and invalidates. The empty executeBindings then only clears
 * the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;

public class FriendItemBinding extends FriendsCardBinding {

    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_single_container, 1);
        sViewsWithIds.put(R.id.layout_single_card, 2);
        sViewsWithIds.put(R.id.footer, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.username, 5);
        sViewsWithIds.put(R.id.top_divider, 6);
    }
    // views
    private final ConstraintLayout rootLayout3;

    private long dirtyFlags;

    public FriendItemBinding(DataBindingComponent bindingComponent, View root)  {
        // Seven slots: the root plus the six ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FriendItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order gives selectedFriend slot 3 (footer), textView slot 6 (top_divider),
        // cardView slot 1, iconView slot 2, statusView slot 4 (name) and rootLayout slot 5
        // (username).
        super(bindingComponent, root, 0
            , (me.valnerix.noteit.presentation.component.SelectedFriendsComponent) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        // Every flag is set until invalidateAll() below sets the flags to 0x1.
        this.dirtyFlags = -1L;
        // Slot 0 must be a ConstraintLayout or the cast throws ClassCastException.
        this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is updated; the rebind only resets the flags.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Schedules a rebind through the library after the flag is set, outside the lock.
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
