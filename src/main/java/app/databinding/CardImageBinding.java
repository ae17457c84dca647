/*
 * Binds a card layout to its views. The public constructor walks the inflated tree with
 * mapBindings into a five-slot array. The private constructor hands slots 1 to 4 to the
 * CardTextBinding fields and keeps slot 0 as the root layout, then tags the root and marks
 * everything dirty. No variables or observed fields are declared, so executeBindings only clears
 * dirtyFlags, and hasPendingBindings reports whether that field is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;

public class CardImageBinding extends CardTextBinding {

    /**
     * Maps each view id in the layout to its slot in the bindings array, leaving slot 0 for the
     * root.
     */
    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_text, 1);
        sViewsWithIds.put(R.id.card_image, 2);
        sViewsWithIds.put(R.id.item_title, 3);
        sViewsWithIds.put(R.id.item_subtitle, 4);
    }
    // views
    private final ConstraintLayout rootLayout;

    private long dirtyFlags;

    public CardImageBinding(DataBindingComponent bindingComponent, View root)  {
        // The count 5 is one root slot plus the four ids above, so bindings[4] is the highest
        // index read.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CardImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, so titleView receives slot 4
        // (R.id.item_subtitle) and subtitleView receives slot 3 (R.id.item_title).
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Every flag is set until invalidateAll() below sets the flags to 0x1.
        this.dirtyFlags = -1L;
        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
        // The flag is set under the lock, and requestRebind() is called after the lock is released.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were given to the parent, so no field change ever asks for a
        // rebind.
        return false;
    }
}
