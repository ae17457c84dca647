/*
 * Concrete binding for the video_view layout. A nine-slot array is filled by mapBindings from the
 * inflated tree and handed to the parent as typed fields. Slots 1 to 6 are views with ids, and
 * slots 7 and 8 hold the two included layouts' bindings. With no variables, the single dirty flag
 * only marks a pending pass. Both invalidation and execution are forwarded to the two nested
 * bindings, in the same order each time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;

public class VideoViewBindingImpl extends VideoViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots: the root, six views with ids, and two includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Both includes sit directly under the root (slot 0). The name, slot and layout arrays are
        // matched by position, so layout_processing goes to slot 7 and layout_timeline_processing
        // to slot 8, as the constructor's casts expect.
        sIncludes.setIncludes(0, new String[] {"layout_processing", "layout_timeline_processing"}, new int[] {7, 8}, new int[] {R.layout.layout_processing, R.layout.layout_timeline_processing});
        sViewsWithIds = new SparseIntArray();
        // The slots 1 to 6 given here must line up with the casts of bindings[1] through
        // bindings[6] in the private constructor.
        sViewsWithIds.put(R.id.parentVideoView, 1);
        sViewsWithIds.put(R.id.videoView, 2);
        sViewsWithIds.put(R.id.topOverlay, 3);
        sViewsWithIds.put(R.id.imagePlay, 4);
        sViewsWithIds.put(R.id.imageFastForward, 5);
        sViewsWithIds.put(R.id.progressBarVideoDisplaySmall, 6);
    }

    private final android.widget.FrameLayout mboundView0;

    /**
     * -1 sets every bit, so a new binding counts as pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    public VideoViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 must match the IncludedLayouts size, since both describe the one slot array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private VideoViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.FrameLayout) bindings[1],
                (androidx.media3.ui.PlayerView) bindings[2],
                (android.view.View) bindings[3],
                (android.widget.ImageView) bindings[4],
                (android.widget.ImageView) bindings[5],
                (android.widget.ProgressBar) bindings[6],
                (LayoutProcessingBinding) bindings[7],
                (LayoutTimelineProcessingBinding) bindings[8]);
        // Slot 0 is the root FrameLayout. Its inflation marker tag is cleared so it no longer
        // looks like an unprocessed binding root.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Both nested bindings are registered with this one, so rebinds they request are routed
        // through this binding.
        setContainedBinding(this.includedProcessingLayout);
        setContainedBinding(this.includedTimelineProcessingLayout);
        setRootTag(root);
        // This runs only after every field is set, because invalidateAll calls into both nested
        // bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the nested bindings too makes the next pass refresh the whole tree, not
        // just this level.
        includedProcessingLayout.invalidateAll();
        includedTimelineProcessingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding counts as pending here, even when this binding's
        // own flag is 0.
        if (includedProcessingLayout.hasPendingBindings()) {
            return true;
        }
        if (includedTimelineProcessingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The flag is cleared first, so an invalidation that arrives during the nested passes is
        // kept for the next pass.
        executeBindingsOn(includedProcessingLayout);
        executeBindingsOn(includedTimelineProcessingLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing, since the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields registered, no field change leads to a rebind.
        return false;
    }
}
