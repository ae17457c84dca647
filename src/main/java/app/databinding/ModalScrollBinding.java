/*
 * Binds a scrolling modal page onto ScrollContentBinding, including a nested TwoLayoutBinding
 * built from an included layout. It passes a local field count of 1 and forwards invalidation,
 * pending checks and execution to that child. The page counts as up to date only once both it and
 * modalItem have nothing pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ModalScrollBinding extends ScrollContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // The included modal layout sits at slot 2 inside the view at slot 1
    static {
        // The 6 matches the slot count given to mapBindings: the root at 0, the include's
        // container at 1, the included binding at 2, and slots 3 to 5 from the ids below.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"custom_item_modal"}, new int[]{2}, new int[]{2131558500});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131363079, 3);
        sparseIntArray.put(2131363078, 4);
        sparseIntArray.put(2131362480, 5);
    }

    private long mDirtyFlags;

    @NonNull
    private final LinearLayout contentLayout;

    public ModalScrollBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    private ModalScrollBinding(DataBindingComponent component, View root, Object[] objects) {
        super(component, root, 1, (ImageView) objects[5], (TwoLayoutBinding) objects[2], (ScrollView) objects[0], (TextView) objects[4], (TextView) objects[3]);
        this.mDirtyFlags = -1L;
        // Records this binding as modalItem's container before either of them is invalidated.
        setContainedBinding(this.modalItem);
        LinearLayout temp = (LinearLayout) objects[1];
        this.contentLayout = temp;
        temp.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 1 rather than bit 0; either way the flag is nonzero, which is all
            // hasPendingBindings tests.
            this.mDirtyFlags = 2L;
        }
        this.modalItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The lock is released before the child is asked, and a pending rebind in the child also
        // counts as pending here.
        return this.modalItem.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // The child's pending bindings run after this binding's flag is cleared.
        ViewDataBinding.executeBindingsOn(this.modalItem);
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
