/*
 * Binds the scrolling screen held by GlowScreenBinding. mapBindings collects ten slots, and the
 * private constructor passes nine of them to the base class and keeps the tagged root layout for
 * itself. invalidateAll then marks the binding dirty and schedules a rebind. executeBindings only
 * resets dirtyFlags, which hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.component.GlowButton;

public class ScrollGlowBinding extends GlowScreenBinding {
    private static final ViewDataBinding.IncludedLayouts bindingIncludes;
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;

    public ScrollGlowBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: slot 0 comes from the root's binding tag and slots 1 to 9 from the ids in
        // viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, bindingIncludes, viewIdMap));
    }

    private ScrollGlowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order differs from slot order: slot 9 (id 2131362102) becomes btnSetUpMyWidget, slot
        // 1 (id 2131362897) becomes the ScrollView, and slot 6 becomes the ConstraintLayout field.
        super(bindingComponent, root, 0, (GlowButton) bindings[9], (ConstraintLayout) bindings[6], (ImageView) bindings[4], (ProgressBar) bindings[8], (ScrollView) bindings[1], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[3]);
        dirtyFlags = -1L;
        rootLayout = (ConstraintLayout) bindings[0];
        // Drops the binding tag from the root once it has been mapped; setRootTag then stores this
        // binding on the root view instead.
        rootLayout.setTag(null);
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
        (ids = new SparseIntArray()).put(2131362897, 1);
        ids.put(2131363153, 2);
        ids.put(2131363207, 3);
        ids.put(2131362522, 4);
        ids.put(2131363099, 5);
        ids.put(2131362111, 6);
        ids.put(2131363176, 7);
        ids.put(2131362837, 8);
        ids.put(2131362102, 9);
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
