/*
 * Concrete playback speed binding without bound expressions. Six ids map to slots 1 to 6, and
 * mapBindings fills a seven-slot array from the inflated tree. The private constructor casts slot
 * 1 to the close ImageView and slots 2 to 6 to SendItButtons for the parent, keeping slot 0 as the
 * root LinearLayout. The only state is the dirty flag that invalidateAll sets, executeBindings
 * clears and hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;

public class PlaybackSpeedBindingImpl extends PlaybackSpeedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.btnSlow, 2);
        sViewsWithIds.put(R.id.btnRegular, 3);
        sViewsWithIds.put(R.id.btnOriginal, 4);
        sViewsWithIds.put(R.id.btnFast, 5);
        sViewsWithIds.put(R.id.btnExtraFast, 6);
    }

    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits start set, but the constructor's invalidateAll overwrites the value with 1.
     */
    private long mDirtyFlags = -1;

    public PlaybackSpeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is root slot 0 plus the six table entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PlaybackSpeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.ImageView) bindings[1],
                (me.valnerix.noteit.presentation.component.SendItButton) bindings[2],
                (me.valnerix.noteit.presentation.component.SendItButton) bindings[3],
                (me.valnerix.noteit.presentation.component.SendItButton) bindings[4],
                (me.valnerix.noteit.presentation.component.SendItButton) bindings[5],
                (me.valnerix.noteit.presentation.component.SendItButton) bindings[6]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag that mapBindings has read, and setRootTag then ties this binding to
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // No variables are declared, so the value is ignored even though the call reports success.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
