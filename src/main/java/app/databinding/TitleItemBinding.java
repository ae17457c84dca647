/*
 * Connects a small list-item layout to typed fields: a title, an icon and a subtitle from the base
 * class, plus the root ConstraintLayout kept in a private field here. Three ids get slots 1 to 3,
 * mapBindings fills a four-slot array, and the constructor casts them. It then clears the root's
 * tag, attaches itself to the root, and schedules a rebind. A rebind only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TitleItemBinding extends TitleItemBindingBase {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    // views
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    static {
        // view id -> index in the bindings array
        viewsWithIds = new SparseIntArray();
        // Slot 1 is the icon, slot 2 the subtitle and slot 3 the title, as the casts below show.
        viewsWithIds.put(2131362407, 1);
        viewsWithIds.put(2131362408, 2);
        viewsWithIds.put(2131362406, 3);
    }

    public TitleItemBinding(DataBindingComponent component, View root) {
        // The size 4 is the highest slot, 3, plus one for the tagged root at slot 0.
        this(component, root, mapBindings(component, root, 4, includes, viewsWithIds));
    }

    private TitleItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 3 is passed first because the base constructor takes titleText first. The title
        // therefore also becomes faqAnswer in the base class.
        super(component, root, 0
                , (TextView) bindings[3]
                , (AppCompatImageView) bindings[1]
                , (TextView) bindings[2]
        );

        // initialize components
        this.rootLayout = (ConstraintLayout) bindings[0];
        // This must follow the assignment above, or it would dereference a null final field.
        this.rootLayout.setTag(null);

        // tag the root view, then schedule the initial binding
        setRootTag(root);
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
        // Every variable id is reported as set, though nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
