/*
 * Maps a layout's views into ImageTripleBinding and tracks one dirty flag for the data binding
 * framework. The public constructor has mapBindings fill a four-slot array from the view tree. The
 * private one casts those slots into the superclass constructor and then marks the binding dirty.
 * executeBindings does no view work and only clears the flag, because no variables or observable
 * fields exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;

public class ImageRowBinding extends ImageTripleBinding  {

    /**
     * Null means the layout includes no other layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // Each id maps to its slot in the bindings array. Slot 0 is left out here and is passed to
        // the superclass as a ConstraintLayout.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.icon_two, 1);
        VIEW_IDS.put(R.id.icon_three, 2);
        VIEW_IDS.put(R.id.icon_one, 3);
    }

    /**
     * Starting at -1 sets every bit, so the binding reads as dirty until executeBindings() first runs.
     */
    private long mDirtyFlags = -1L;

    public ImageRowBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The size 4 covers slots 0 to 3. An id added to VIEW_IDS at slot 4 or above would need
        // this number raised.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private ImageRowBinding(@NonNull final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (View) bindings[1]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll() sets the flag to 1 and then calls requestRebind(), so hasPendingBindings() returns true right after construction.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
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
