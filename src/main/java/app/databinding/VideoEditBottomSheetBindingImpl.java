/*
 * Concrete binding for the video-edit bottom sheet. The static tables give each view id and the
 * include a slot in an array, mapBindings fills that array from the inflated tree, and the
 * constructor passes the slots to the parent as typed fields. The layout declares no variables or
 * observed fields, so the dirty flag only records that a binding pass is pending. invalidateAll
 * sets the flag and requests a rebind; executeBindings later clears it and runs the included
 * empty-state binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;

public class VideoEditBottomSheetBindingImpl extends VideoEditBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots in total: 0 is the root, 1 to 6 are views with ids, and 7 is the included
        // layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include sits directly under the root (slot 0) and is stored in slot 7, the slot the
        // constructor casts to RootLayoutBaseBinding.
        sIncludes.setIncludes(0, new String[] {"edit_video_no_results"}, new int[] {7}, new int[] {R.layout.edit_video_no_results});
        sViewsWithIds = new SparseIntArray();
        // Each slot given here must match the cast of the same index in the private constructor,
        // or that field gets the wrong view.
        sViewsWithIds.put(R.id.mainContainer, 1);
        sViewsWithIds.put(R.id.cellContainer, 2);
        sViewsWithIds.put(R.id.containerGrid, 3);
        sViewsWithIds.put(R.id.gridVideos, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.btnDone, 6);
    }

    private final android.widget.LinearLayout mboundView0;

    /**
     * -1 sets every bit, so a new binding reports pending work even before invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public VideoEditBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 here must equal the IncludedLayouts size above, since both describe the same slot
        // array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private VideoEditBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.LinearLayout) bindings[1],
                (android.widget.LinearLayout) bindings[2],
                (android.widget.FrameLayout) bindings[3],
                (androidx.recyclerview.widget.RecyclerView) bindings[4],
                (android.widget.ProgressBar) bindings[5],
                (android.widget.TextView) bindings[6],
                (RootLayoutBaseBinding) bindings[7]);
        // Slot 0 is the root LinearLayout. Clearing its tag removes the marker the binding library
        // placed there during inflation.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks this binding as the nested binding's container, so rebinds the nested one requests
        // are routed through this binding.
        setContainedBinding(this.recyclerEmptyState);
        // Tags the root with this binding so DataBindingUtil.getBinding can look it up from the
        // view.
        setRootTag(root);
        // This must stay last, because invalidateAll uses recyclerEmptyState, which is only set
        // once super returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used. With no variables, a single flag is enough to mean that a rebind
            // is needed.
            mDirtyFlags = 0x1L;
        }
        recyclerEmptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The nested binding is checked after the lock is released; pending work there also counts
        // as pending here.
        if (recyclerEmptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the nested binding executes, so an invalidation that
            // arrives during execution sets it again instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(recyclerEmptyState);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing, since the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered (the count passed up is 0), so this never triggers a
        // rebind.
        return false;
    }
}
