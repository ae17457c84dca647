/*
 * Binds a friend card layout to InfoCardBinding's views. mapBindings fills six slots: slots 1 to 5
 * go to the parent in its parameter order, and slot 0 stays here as the root ConstraintLayout. The
 * constructor then clears the root's tag, stores the binding on the root and calls invalidateAll.
 * A rebind then stays pending until executeBindings zeroes dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;

public class FriendCardBinding extends InfoCardBinding {

    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_single_container, 1);
        sViewsWithIds.put(R.id.layout_single_card, 2);
        sViewsWithIds.put(R.id.component_toolbar, 3);
        sViewsWithIds.put(R.id.header_text, 4);
        sViewsWithIds.put(R.id.layout_button, 5);
    }
    // views
    private final ConstraintLayout rootLayout;

    private long dirtyFlags;

    public FriendCardBinding(DataBindingComponent bindingComponent, View root)  {
        // Six slots: the root plus the five ids in the static table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FriendCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order passed is 3, 4, 1, 2, 5: component_toolbar as a LinearLayout, header_text,
        // layout_single_container as a CardView, layout_single_card as an AppCompatImageView, then
        // layout_button.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        // Every flag is set until invalidateAll() below sets the flags to 0x1.
        this.dirtyFlags = -1L;
        // Slot 0 must be a ConstraintLayout or the cast throws ClassCastException.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Only the flag write is locked. requestRebind() runs afterwards, outside the lock.
        synchronized (this) {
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
        // No observed fields exist, so nothing here triggers a rebind.
        return false;
    }
}
