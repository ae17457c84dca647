/*
 * Binds the haptic card layout. The public constructor maps five slots from the inflated tree, and
 * the private one passes them to HapticCardBinding2 in its own order, then marks the binding dirty
 * and asks for a rebind. Afterwards only dirtyFlags changes: invalidateAll sets it and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.component.HapticLayout;

public class HapticCardItemBinding extends HapticCardBinding2 {
    private static final ViewDataBinding.IncludedLayouts bindingIncludes;
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags;

    public HapticCardItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, bindingIncludes, viewIdMap));
    }

    private HapticCardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered on the way up: slot 4 (id 2131362012) becomes hapticLayout, slot 3
        // (id 2131362044) becomes frameContainer, and slot 0, the tagged root, becomes
        // contentLayout.
        super(bindingComponent, root, 0, (HapticLayout)bindings[4], (FrameLayout)bindings[3], (ConstraintLayout)bindings[0], (TextView)bindings[1], (TextView)bindings[2]);
        dirtyFlags = -1L;
        // Clears the root's binding tag now that mapBindings has read it. setRootTag then attaches
        // this binding to the root so it can be found from the view.
        contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        bindingIncludes = null;
        SparseIntArray ids;
        (ids = new SparseIntArray()).put(2131363129, 1);
        ids.put(2131363135, 2);
        ids.put(2131362044, 3);
        ids.put(2131362012, 4);
        viewIdMap = ids;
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
