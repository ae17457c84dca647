/*
 * Binds an image frame layout. The public constructor collects five views with mapBindings. The
 * private one passes slots 1 to 4 to FrameImageBinding3 and keeps slot 0 as the root
 * ConstraintLayout, then clears its tag, registers itself on the root and invalidates. Nothing is
 * bound, so hasPendingBindings is true only between invalidateAll and the next executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;

public class FrameImageBinding extends FrameImageBinding3 {

    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    static {
        // Ids take slots 1 to 4; slot 0 is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_top, 1);
        sViewsWithIds.put(R.id.frame_start, 2);
        sViewsWithIds.put(R.id.frame_end, 3);
        sViewsWithIds.put(R.id.frame_bottom, 4);
    }
    // views
    private final ConstraintLayout rootLayout;

    private long dirtyFlags;

    public FrameImageBinding(DataBindingComponent bindingComponent, View root)  {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FrameImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order uses slots 1, 2, 4, 3: frame_top, frame_start, frame_bottom, then
        // frame_end.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        // Starts with every flag set. The call to invalidateAll() below then narrows the flags to 0x1.
        this.dirtyFlags = -1L;
        // Slot 0 must be a ConstraintLayout or the cast throws ClassCastException.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Clearing the flags makes hasPendingBindings() report false until invalidateAll() runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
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

    /**
     * The flag is set under the lock, but requestRebind() is called outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Asks the library to schedule a rebind; when it runs, executeBindings clears the flag set
        // above.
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
