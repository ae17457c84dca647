/*
 * Locates the eleven views of the detail card and its root under an inflated view, passes the
 * eleven to AbstractDetailCardBinding, and keeps the root in a private field. Binding follows the
 * library's rebind cycle with a single dirty flag. Only the constructor and invalidateAll set that
 * flag nonzero, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class DetailCardBinding extends AbstractDetailCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362148, 1);
        sViewsWithIds.put(2131361980, 2);
        sViewsWithIds.put(2131362237, 3);
        sViewsWithIds.put(2131363195, 4);
        sViewsWithIds.put(2131363190, 5);
        sViewsWithIds.put(2131362092, 6);
        sViewsWithIds.put(2131363186, 7);
        sViewsWithIds.put(2131363166, 8);
        sViewsWithIds.put(2131362080, 9);
        sViewsWithIds.put(2131363132, 10);
        sViewsWithIds.put(2131362473, 11);
    }

    private long dirtyFlags;
    private final ConstraintLayout rootLayout;

    public DetailCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the views under root and returns 12 slots: slot 0 for the root and
        // slots 1 to 11 for the ids in sViewsWithIds; an id it does not find leaves its slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DetailCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: id 2131362148 lands in slot 1, is cast to CardView and becomes cardView; slot 9
        // goes to headerLayout and slot 3 to footerLayout, so argument order does not follow slot
        // order.
        super(bindingComponent, root, 0, (ImageView) bindings[2]
                , (ConstraintLayout) bindings[9]
                , (ConstraintLayout) bindings[6]
                , (CardView) bindings[1]
                , (ConstraintLayout) bindings[3]
                , (ImageView) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[4]);

        dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The library locates views partly through tags; the root's tag is cleared here, then
        // setRootTag stores this binding on root so the library can later return the binding for
        // that view.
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
