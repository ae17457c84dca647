/*
 * Binds a send button row. mapBindings fills four slots, and the private constructor passes the
 * SendItButton, an inner LinearLayout and a TextView to SendButtonBinding2 and keeps the root
 * LinearLayout itself. invalidateAll then sets dirtyFlags and schedules a rebind, and
 * executeBindings clears the flag again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.component.SendItButton;

public class SendButtonBinding3 extends SendButtonBinding2 {
    private static final ViewDataBinding.IncludedLayouts bindingIncludes;
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags;
    private final LinearLayout rootLayout;

    public SendButtonBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, bindingIncludes, viewIdMap));
    }

    private SendButtonBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reverse slot order: slot 3 (id 2131362025) is the button, slot 2 (id 2131362157) is the
        // inner layout and slot 1 (id 2131363207) is the text.
        super(bindingComponent, root, 0, (SendItButton) bindings[3], (LinearLayout) bindings[2], (TextView) bindings[1]);
        dirtyFlags = -1L;
        // Slot 0 has no entry in viewIdMap; mapBindings fills it from the root's binding tag, and
        // the cast assumes that root is a LinearLayout.
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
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
        (ids = new SparseIntArray()).put(2131363207, 1);
        ids.put(2131362157, 2);
        ids.put(2131362025, 3);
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
