/*
 * Binds a ten-slot message screen onto ListScreenBinding2. The views are two ConstraintLayouts, an
 * ImageView, a SendItButton, a LinearLayout, a ProgressBar, a RecyclerView and three TextViews.
 * With no variables declared, the only state is a dirty flag set on construction and cleared by
 * the rebind construction requests.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.valnerix.noteit.presentation.component.SendItButton;

public class SendMessageBinding extends ListScreenBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // View ids and their slots in the bindings array
    static {
        sViewsWithIds.put(2131362020, 1);
        sViewsWithIds.put(2131363136, 2);
        sViewsWithIds.put(2131363111, 3);
        sViewsWithIds.put(2131363155, 4);
        // Worked trace: the view with id 2131362853 fills slot 5, which the constructor casts to
        // RecyclerView; id 2131362038 fills slot 9, the SendItButton.
        sViewsWithIds.put(2131362853, 5);
        sViewsWithIds.put(2131362823, 6);
        sViewsWithIds.put(2131362093, 7);
        sViewsWithIds.put(2131362015, 8);
        sViewsWithIds.put(2131362038, 9);
    }

    private long mDirtyFlags;

    public SendMessageBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: 0 for the root and 1 to 9 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SendMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow ListScreenBinding2's parameter order, so slots appear as 8, 1, 9, 7, 0, 6,
        // 5, 3, 2, 4. A view of the wrong type in any slot fails its cast here.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[8], (ImageView) bindings[1], (SendItButton) bindings[9], (LinearLayout) bindings[7], (ConstraintLayout) bindings[0], (ProgressBar) bindings[6], (RecyclerView) bindings[5], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[4]);
        this.mDirtyFlags = -1L;
        // contentLayout is a field of ListScreenBinding2; its tag is cleared before the root is
        // tagged.
        this.contentLayout.setTag(null);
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
