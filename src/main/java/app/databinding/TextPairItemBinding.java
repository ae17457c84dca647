/*
 * Binds the two-text row for TextPairBinding2. mapBindings fills three slots, and the private
 * constructor passes them up unchanged in slot order. It then clears the root's tag, records this
 * binding on the root and invalidates. From then on, dirtyFlags tracks whether executeBindings has
 * run since the last invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextPairItemBinding extends TextPairBinding2 {
    private static final ViewDataBinding.IncludedLayouts bindingIncludes;
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags;

    public TextPairItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, bindingIncludes, viewIdMap));
    }

    private TextPairItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (id 2131363015) becomes subtitleText, and so also txtEmoji; slot 2 (id
        // 2131363104) becomes titleText.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2]);
        dirtyFlags = -1L;
        containerLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and calls requestRebind, so hasPendingBindings stays true until the
        // scheduled executeBindings clears it.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        bindingIncludes = null;
        SparseIntArray ids;
        (ids = new SparseIntArray()).put(2131363015, 1);
        ids.put(2131363104, 2);
        viewIdMap = ids;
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
