/*
 * Binds a player layout. mapBindings fills three slots: the container and the media3 PlayerView go
 * to PlayerBinding2, and the root ConstraintLayout in slot 0 is kept here. Construction clears the
 * root's tag, registers the binding and invalidates. Nothing is bound, so executeBindings only
 * clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;

public class PlayerBinding extends PlayerBinding2 {

    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.player_view, 2);
    }
    // views
    private final ConstraintLayout rootLayout;

    private long dirtyFlags;

    public PlayerBinding(DataBindingComponent bindingComponent, View root)  {
        // Three slots: the root, R.id.container and R.id.player_view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 must be an androidx.media3.ui.PlayerView, or this cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.media3.ui.PlayerView) bindings[2]
            );
        // Every flag is set until invalidateAll() below sets the flags to 0x1.
        this.dirtyFlags = -1L;
        // Slot 0 must be a ConstraintLayout, or the cast throws ClassCastException.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view state is written; only the flags reset.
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
        // Only the flag update is locked. The call to requestRebind() happens after the lock is released.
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
        return false;
    }
}
