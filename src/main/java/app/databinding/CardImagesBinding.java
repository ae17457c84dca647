/*
 * Finds the card's views under an inflated root and passes them to AbstractCardImagesBinding. It
 * then keeps one dirty flag for the data binding library's rebind cycle. No variables or
 * observable fields are bound, so a rebind only clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class CardImagesBinding extends AbstractCardImagesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each entry maps a view id to its slot in the array that mapBindings returns; slot 0 is
        // the root, so these 4 ids need an array of 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362501, 1);
        sViewsWithIds.put(2131362147, 2);
        sViewsWithIds.put(2131362487, 3);
        sViewsWithIds.put(2131362552, 4);
    }

    private long dirtyFlags;
    private final ConstraintLayout rootLayout;

    public CardImagesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CardImagesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not field order: slot 2 becomes cardView, 3 imageFirst, 1 imageSecond (and
        // so imageDiamond), and 4 imageThird; a view of another type at a slot makes its cast
        // throw ClassCastException.
        super(bindingComponent, root, 0, (CardView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]);

        dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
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
