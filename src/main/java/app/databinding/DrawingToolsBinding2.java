/*
 * Maps a layout with a ColorPicker, six DrawingToolLayoutSmall views and a second ConstraintLayout
 * onto the fields of DrawingToolsBinding. It then follows the library's rebind cycle with one
 * dirty flag and binds no values. Its id table matches DrawingToolsFullBinding's except for that
 * class's first entry, so each slot here is one lower.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.component.DrawingToolLayoutSmall;
import me.valnerix.tools.ColorPicker;

public class DrawingToolsBinding2 extends DrawingToolsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362624, 1);
        sViewsWithIds.put(2131362789, 2);
        sViewsWithIds.put(2131362642, 3);
        sViewsWithIds.put(2131362965, 4);
        sViewsWithIds.put(2131362429, 5);
        sViewsWithIds.put(2131362337, 6);
        sViewsWithIds.put(2131362887, 7);
        sViewsWithIds.put(2131362032, 8);
    }

    private long dirtyFlags;

    public DrawingToolsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 slots: the root at 0 and the eight ids above at 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DrawingToolsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is null because no slot here feeds it; in DrawingToolsFullBinding the
        // ImageView from slot 1 fills that position. Any code reading that superclass value for
        // this layout gets null.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0]
                , (ColorPicker) bindings[8]
                , null
                , (DrawingToolLayoutSmall) bindings[6]
                , (DrawingToolLayoutSmall) bindings[5]
                , (ConstraintLayout) bindings[1]
                , (DrawingToolLayoutSmall) bindings[3]
                , (DrawingToolLayoutSmall) bindings[2]
                , (DrawingToolLayoutSmall) bindings[7]
                , (DrawingToolLayoutSmall) bindings[4]);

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
                // Stays true from construction or invalidateAll until the next executeBindings
                // sets the flag back to 0.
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
