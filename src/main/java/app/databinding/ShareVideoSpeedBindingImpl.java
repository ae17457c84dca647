/*
 * Builds a share_video_speed binding. It maps the root plus two id views into a 3-slot array,
 * passes slots 1 and 2 to the parent, clears the root's tag and does not keep the root. A dirty
 * flag set by invalidateAll and cleared by executeBindings is its only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;

public class ShareVideoSpeedBindingImpl extends ShareVideoSpeedBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // btnClose takes slot 1 and layoutSpeeds slot 2; slot 0 is the root, giving 3 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.layoutSpeeds, 2);
    }

    private long mDirtyFlags = -1;

    public ShareVideoSpeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Null in place of an included-layouts table: the array is filled from sViewsWithIds
        // alone.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ShareVideoSpeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[1],
                (android.widget.LinearLayout) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // Makes the binding reachable from the root view through DataBindingUtil.getBinding.
        setRootTag(root);
        // Sets the flag to 1 and schedules the first rebind after the fields are in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock that also guards the writes in invalidateAll and
            // executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unlike the other bindings here, this one reports every variable id as not set, which
        // tells the caller the id is not one of its variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to bind, so a rebind only resets the flag.
            mDirtyFlags = 0;
        }
    }
}
