/*
 * Connects a small layout of one image and one label under a ConstraintLayout root. The two ids
 * get slots 1 and 2, mapBindings fills a three-slot array, and the private constructor casts the
 * slots into the base class fields in icon, label, root order. The binding then clears the root's
 * tag, attaches itself to the root, and marks a rebind pending. A rebind only clears that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class IconTextBinding extends IconTextBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags = -1;

    static {
        // view id -> index in the bindings array
        viewsWithIds = new SparseIntArray();
        // Slot 1 becomes the ImageView and slot 2 the TextView. Their order matches the casts in
        // the private constructor.
        viewsWithIds.put(2131362480, 1);
        viewsWithIds.put(2131363170, 2);
    }

    public IconTextBinding(DataBindingComponent component, View root) {
        // The array size 3 covers slots 0 to 2, with slot 0 taken by the tagged root.
        this(component, root, mapBindings(component, root, 3, includes, viewsWithIds));
    }

    private IconTextBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The root (slot 0) is passed last even though it is slot 0, because the base constructor
        // takes it after the icon and the label.
        super(component, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[0]
        );

        // initialize components
        this.rootLayout.setTag(null);

        // tag the root view, then schedule the initial binding
        setRootTag(root);
        // The flag becomes 1, so hasPendingBindings is true until the scheduled rebind resets it.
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
        // Every variable id is accepted and the value is ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
