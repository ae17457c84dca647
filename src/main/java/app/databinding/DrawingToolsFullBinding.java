/*
 * Binds the drawing-tools layout with an extra ImageView: the same ColorPicker,
 * DrawingToolLayoutSmall views and ConstraintLayouts as DrawingToolsBinding2, all handed to
 * DrawingToolsBinding's constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.component.DrawingToolLayoutSmall;
import me.valnerix.tools.ColorPicker;

public class DrawingToolsFullBinding extends DrawingToolsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The extra id takes slot 1 and pushes each id shared with DrawingToolsBinding2 one slot
        // higher; for example, 2131362032 is slot 9 here and slot 8 there, and both classes cast
        // it to ColorPicker.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362283, 1);
        sViewsWithIds.put(2131362624, 2);
        sViewsWithIds.put(2131362789, 3);
        sViewsWithIds.put(2131362642, 4);
        sViewsWithIds.put(2131362965, 5);
        sViewsWithIds.put(2131362429, 6);
        sViewsWithIds.put(2131362337, 7);
        sViewsWithIds.put(2131362887, 8);
        sViewsWithIds.put(2131362032, 9);
    }

    private long dirtyFlags;

    public DrawingToolsFullBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DrawingToolsFullBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument positions match DrawingToolsBinding2 one for one, with every slot index raised
        // by one and the ImageView from slot 1 in the third position, which DrawingToolsBinding2
        // leaves null.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0]
                , (ColorPicker) bindings[9]
                , (ImageView) bindings[1]
                , (DrawingToolLayoutSmall) bindings[7]
                , (DrawingToolLayoutSmall) bindings[6]
                , (ConstraintLayout) bindings[2]
                , (DrawingToolLayoutSmall) bindings[4]
                , (DrawingToolLayoutSmall) bindings[3]
                , (DrawingToolLayoutSmall) bindings[8]
                , (DrawingToolLayoutSmall) bindings[5]);

        // The flag starts with every bit set, then invalidateAll immediately sets it to 1 and
        // requests a rebind, so a new binding reports pending bindings until executeBindings runs.
        dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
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
