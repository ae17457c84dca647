/*
 * Concrete binding for fragment_edit_video that also owns one nested binding. mapBindings fills a
 * seven-slot array: slot 0 is the ConstraintLayout root, slots 1 to 5 are the id'd views and slot
 * 6 is the binding of the included edit_video_no_results layout. Each rebind step, namely
 * invalidateAll, hasPendingBindings and executeBindings, acts on this binding and then on the
 * nested one, so the two stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;

public class FragmentEditVideoBindingImpl extends FragmentEditVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized 7 to match the bindings array. setIncludes(0, ...) states that the include sits
        // under the view in slot 0 and that its binding goes into slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"edit_video_no_results"}, new int[] {6}, new int[] {R.layout.edit_video_no_results});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnReset, 1);
        sViewsWithIds.put(R.id.btnDone, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.gridVideos, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1;

    public FragmentEditVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root, five views and one included binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentEditVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.FrameLayout) bindings[3],
                (androidx.recyclerview.widget.RecyclerView) bindings[4],
                (android.widget.ProgressBar) bindings[5],
                (RootLayoutBaseBinding) bindings[6]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the parent of recyclerEmptyState, so the nested binding's rebind
        // requests go through this one.
        setContainedBinding(this.recyclerEmptyState);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Cascades the dirty state down before scheduling a rebind, so the nested layout is
        // refreshed too.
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
        // Reports pending work when either this binding or the nested one is dirty.
        if (recyclerEmptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work right after clearing this binding's own bit.
        executeBindingsOn(recyclerEmptyState);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
