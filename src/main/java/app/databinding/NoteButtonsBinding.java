/*
 * Maps four views onto NoteButtonsBaseBinding's fields and keeps slot 0, cast to LinearLayout, in
 * mRoot, because the base class has no field for it. The public constructor asks mapBindings for a
 * five-slot array. The private one casts each slot, clears mRoot's tag, calls setRootTag and marks
 * the binding dirty. With no variables to bind, executeBindings only resets the flag that
 * invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;
import me.valnerix.noteit.presentation.component.NoteItButton;

public class NoteButtonsBinding extends NoteButtonsBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // These ids fill slots 1 to 4. Slot 0 is not listed here and becomes mRoot in the private
        // constructor.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.title_text, 1);
        VIEW_IDS.put(R.id.message_text, 2);
        VIEW_IDS.put(R.id.negative_button, 3);
        VIEW_IDS.put(R.id.positive_button, 4);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mRoot;

    public NoteButtonsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Five slots: index 0 plus the four mapped ids at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    private NoteButtonsBinding(@NonNull final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // positiveButton and negativeButton receive slots 4 and 3, and titleText and messageText
        // receive slots 2 and 1, following the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (NoteItButton) bindings[4]
            , (NoteItButton) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
        );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // invalidateAll() sets the flag to 1 and calls requestRebind(), so hasPendingBindings() is true right after construction.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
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
