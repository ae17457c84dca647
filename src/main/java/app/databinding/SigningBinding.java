/*
 * Finds fifteen views under an inflated form root and passes them to AbstractSigningBinding in its
 * constructor order. The root ConstraintLayout goes into a private field here rather than to the
 * superclass. Binding is limited to the library's dirty-flag cycle: invalidateAll marks the
 * binding dirty and schedules a rebind, and executeBindings clears the flag without touching any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.component.SigningFields;

public class SigningBinding extends AbstractSigningBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Fifteen ids fill slots 1 to 15, and slot 0 holds the root, which is why mapBindings is
        // asked for 16 slots below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362020, 1);
        sViewsWithIds.put(2131362082, 2);
        sViewsWithIds.put(2131362897, 3);
        sViewsWithIds.put(2131363207, 4);
        sViewsWithIds.put(2131362349, 5);
        sViewsWithIds.put(2131363112, 6);
        sViewsWithIds.put(2131362110, 7);
        sViewsWithIds.put(2131363175, 8);
        sViewsWithIds.put(2131362841, 9);
        sViewsWithIds.put(2131362111, 10);
        sViewsWithIds.put(2131363176, 11);
        sViewsWithIds.put(2131362837, 12);
        sViewsWithIds.put(2131362623, 13);
        sViewsWithIds.put(2131363082, 14);
        sViewsWithIds.put(2131363202, 15);
    }

    private long dirtyFlags;
    private final ConstraintLayout rootLayout;

    public SigningBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private SigningBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to parameters out of order: slot 1 is imageView and slot 2 titleText, but
        // labelOne is slot 14 and labelSix slot 4. Changing the id table without changing these
        // indices hands a view to the wrong field or fails the cast.
        super(bindingComponent, root, 0, (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[7]
                , (ConstraintLayout) bindings[10]
                , (SigningFields) bindings[5]
                , (LinearLayout) bindings[13]
                , (ProgressBar) bindings[12]
                , (ProgressBar) bindings[9]
                , (ScrollView) bindings[3]
                , (TextView) bindings[14]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[11]
                , (TextView) bindings[15]
                , (TextView) bindings[4]);

        dirtyFlags = -1L;
        // The root is kept here only so its tag can be cleared; bindings[0] must be a
        // ConstraintLayout, or the cast throws.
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
