/*
 * Fills FragmentVideoShareBinding's nine view fields from the video-share layout. mapBindings
 * places the root at slot 0 and the listed ids at slots 1 to 9, and the private constructor casts
 * those slots into the parent constructor, keeping slot 0 as a ConstraintLayout. It then clears
 * the root's tag, attaches the binding to the root and calls invalidateAll, which sets the dirty
 * flag and requests a rebind. executeBindings only clears that flag because the layout binds no
 * variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;

public class FragmentVideoShareBindingImpl extends FragmentVideoShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number must equal the index cast for that view in the private constructor, or
        // the field gets the wrong view or the cast fails.
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.noteitVideoView, 2);
        sViewsWithIds.put(R.id.imageDrawable, 3);
        sViewsWithIds.put(R.id.btnEditVideo, 4);
        sViewsWithIds.put(R.id.loadingContainer, 5);
        sViewsWithIds.put(R.id.progressBarSpinner, 6);
        sViewsWithIds.put(R.id.shareLabel, 7);
        sViewsWithIds.put(R.id.sharePickerSpinner, 8);
        sViewsWithIds.put(R.id.shareRecycler, 9);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1;

    public FragmentVideoShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentVideoShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[1],
                (me.valnerix.noteit.presentation.component.NoteitVideoView) bindings[2],
                (android.widget.ImageView) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.widget.FrameLayout) bindings[5],
                (android.widget.ProgressBar) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.Spinner) bindings[8],
                (androidx.recyclerview.widget.RecyclerView) bindings[9]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after the fields and root tag are set, so the rebind it requests runs on a fully
        // built binding.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
