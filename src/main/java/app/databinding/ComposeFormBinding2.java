/*
 * Fills ComposeBinding's fields from a ten-slot array and meets the ViewDataBinding contract with
 * no variables and no observed fields. mapBindings walks the root into that array, the private
 * constructor casts each slot, and invalidateAll requests a rebind that only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.component.SendItButton;

public class ComposeFormBinding2 extends ComposeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // View ids and their slots in the bindings array
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Worked trace: the view with id 2131362342 lands in slot 5, which the constructor passes
        // as etFirstName; 2131362343 lands in slot 7 and becomes etLastName.
        sparseIntArray.put(2131362897, 1);
        sparseIntArray.put(2131363136, 2);
        sparseIntArray.put(2131363215, 3);
        sparseIntArray.put(2131362626, 4);
        sparseIntArray.put(2131362342, 5);
        sparseIntArray.put(2131362627, 6);
        sparseIntArray.put(2131362343, 7);
        sparseIntArray.put(2131362000, 8);
        sparseIntArray.put(2131362080, 9);
    }

    private long mDirtyFlags;

    public ComposeFormBinding2(DataBindingComponent component, View root) {
        // The count must exceed the highest slot: 9 mapped here plus slot 0 for the root gives 10.
        this(component, root, ViewDataBinding.mapBindings(component, root, 10, sIncludes, sViewsWithIds));
    }

    private ComposeFormBinding2(DataBindingComponent component, View root, Object[] objects) {
        super(component, root, 0, (ConstraintLayout) objects[8], (SendItButton) objects[9], (AppCompatEditText) objects[5], (AppCompatEditText) objects[7], (LinearLayout) objects[4], (LinearLayout) objects[6], (ConstraintLayout) objects[0], (ScrollView) objects[1], (TextView) objects[2], (TextView) objects[3]);
        this.mDirtyFlags = -1L;
        // Slot 0 was passed as formLayout, so this clears that view's tag before setRootTag runs.
        this.formLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is written, so clearing the flag is the whole rebind, and hasPendingBindings
            // turns false afterwards.
            this.mDirtyFlags = 0L;
        }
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
