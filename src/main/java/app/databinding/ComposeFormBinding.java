/*
 * Binds the compose form layout. mapBindings fills an eleven-slot array, with slot 0 for the root
 * and slots 1 to 10 for the ids below. The private constructor passes all eleven views to
 * CountryCodeFormBinding, clears a tag, registers itself on the root and marks itself dirty. No
 * variables or observed fields are declared, so a rebind only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;

public class ComposeFormBinding extends CountryCodeFormBinding {

    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.request_tv, 1);
        sViewsWithIds.put(R.id.error_top, 2);
        sViewsWithIds.put(R.id.error_bottom, 3);
        sViewsWithIds.put(R.id.error_country_code, 4);
        sViewsWithIds.put(R.id.country_code_picker, 5);
        sViewsWithIds.put(R.id.phone_et, 6);
        sViewsWithIds.put(R.id.phone_border, 7);
        sViewsWithIds.put(R.id.message_et, 8);
        sViewsWithIds.put(R.id.b_container, 9);
        sViewsWithIds.put(R.id.send_it_button, 10);
    }

    /**
     * Pending-work mask guarded by this object's lock; after construction only bit 0 is ever set.
     */
    private long dirtyFlags;

    public ComposeFormBinding(DataBindingComponent bindingComponent, View root)  {
        // Eleven slots: the root plus the ten ids registered in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ComposeFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: 5, 10, 6, 7, 8, 0, 1, 3,
        // 2, 4, 9, so the root in slot 0 is the sixth argument.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (me.valnerix.noteit.presentation.component.SendItButton) bindings[10]
            , (com.hbb20.CountryCodePicker) bindings[6]
            , (android.view.View) bindings[7]
            , (me.valnerix.noteit.presentation.util.CustomEditText) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        // Every flag is set until invalidateAll() below sets the flags to 0x1.
        this.dirtyFlags = -1L;
        // formLayout is an inherited field; its tag is cleared here before setRootTag stores the
        // binding on root.
        this.formLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is pushed to any view, so clearing the flags is the whole rebind.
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
            // The flag is written under the lock. requestRebind() runs outside it.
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
        // With zero observed fields registered, no change notification is ever handled.
        return false;
    }
}
