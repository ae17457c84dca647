/*
 * Connects a layout of an image inside a frame to typed fields declared in its superclass. Three
 * ids get slots 1 to 3, mapBindings fills a four-slot array, and the private constructor passes
 * four of those views in a fixed order, with null in the fourth view position. It then clears the
 * root's tag, attaches itself to the root, and marks a rebind pending. A rebind only clears the
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class ImageFrameBinding extends FrameImageBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags = -1;

    static {
        // view id -> index in the bindings array
        viewsWithIds = new SparseIntArray();
        // Slot 1 goes to the last constructor argument, slot 2 to the FrameLayout and slot 3 to
        // the ImageView.
        viewsWithIds.put(2131363242, 1);
        viewsWithIds.put(2131362120, 2);
        viewsWithIds.put(2131362029, 3);
    }

    public ImageFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 for the tagged root and 1 to 3 from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private ImageFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No view is supplied for the fourth view argument, so whatever the superclass stores in
        // that position receives null from this binding.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (FrameLayout) bindings[2]
                , (ConstraintLayout) bindings[0]
                , null
                , (ConstraintLayout) bindings[1]
        );

        // initialize components
        rootLayout.setTag(null);

        // tag the root view, then schedule the initial binding
        setRootTag(root);
        // Schedules the first rebind. Before this call, the flag's starting value of -1 already
        // counts as pending.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The value passed in is dropped and true is returned for any id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, this never requests a rebind.
        return false;
    }
}
