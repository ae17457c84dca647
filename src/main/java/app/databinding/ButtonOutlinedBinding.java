package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;

/**
 * Binds the outlined button layout through seven slots. Slot 1 holds a nested binding for
 * item_outlined_button, so reset and dirty checks also reach that binding.
 */
public class ButtonOutlinedBinding extends ButtonOutlinedBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // The 7 here matches the slot count passed to mapBindings below.
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        // Binding 1 is the included outlined button layout.
        INCLUDES.setIncludes(0
            , new String[] {"item_outlined_button"}
            , new int[] {1}
            , new int[] {R.layout.item_outlined_button});
        VIEW_IDS = new SparseIntArray();
        // Id slots start at 2 because the include already occupies slot 1.
        VIEW_IDS.put(R.id.divider, 6);
        VIEW_IDS.put(R.id.image_prefix, 3);
        VIEW_IDS.put(R.id.filter_image, 4);
        VIEW_IDS.put(R.id.label_text, 5);
        VIEW_IDS.put(R.id.icon_image, 2);
    }

    /**
     * Starting at -1 sets every bit, so the binding starts dirty.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRoot;

    public ButtonOutlinedBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }

    private ButtonOutlinedBinding(@NonNull final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The field count here is 1, where the sibling bindings pass 0. Slot 1 is cast to
        // ImageTextBinding2 because mapBindings places the included layout's binding there, not a
        // view.
        super(bindingComponent, root, 1
            , (LinearLayoutCompat) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (ImageFilterView) bindings[4]
            , (ImageTextBinding2) bindings[1]
            , (TextView) bindings[5]
            , (View) bindings[6]
        );
        // This runs before invalidateAll(), which already calls into includedButton.
        setContainedBinding(this.includedButton);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Resetting this binding also calls executeBindingsOn() on the nested binding, after the lock has been
        // released.
        executeBindingsOn(includedButton);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        // The nested binding is asked only when this one is clean. Either one being dirty makes
        // hasPendingBindings() return true.
        if (includedButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The value 2 is used here, not 1 as in the other bindings. hasPendingBindings() only checks for
            // non-zero.
            mDirtyFlags = 2;
        }
        // The nested binding is marked before requestRebind() runs.
        includedButton.invalidateAll();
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
