/*
 * Populates SeekbarFormBinding with five views. mapBindings fills slot 0 with a LinearLayoutCompat
 * and slots 1 to 4 from the id table, and the private constructor passes that view, three labeled
 * seek bars and an EditText. The slot-0 view, reached afterwards as formContainer, has its tag
 * cleared before this binding is attached and the first rebind is scheduled. That rebind only
 * resets a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SeekbarSettingsBinding extends SeekbarFormBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four ids for slots 1 to 4. The three seek bar slots reach the parent in reverse order, 3, 2,
     * 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362916, 1);
        sViewsWithIds.put(2131362914, 2);
        sViewsWithIds.put(2131362913, 3);
        sViewsWithIds.put(2131363024, 4);
    }

    private long dirtyFlags = -1L;

    public SeekbarSettingsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
    // 5 counts slot 0 plus the four listed slots.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }
    private SeekbarSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (me.valnerix.noteit.presentation.component.LabeledSeekbar) bindings[3]
            , (me.valnerix.noteit.presentation.component.LabeledSeekbar) bindings[2]
            , (me.valnerix.noteit.presentation.component.LabeledSeekbar) bindings[1]
            , (android.widget.EditText) bindings[4]
            );
        // formContainer is set by the parent from slot 0, so it only exists once super has
        // returned.
        this.formContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Clears the pending state without writing to the seek bars or the text field.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return false;
    }
}
