/*
 * Binds an eleven-slot loading layout onto LottieLoadingBinding: a LottieAnimationView, two
 * ConstraintLayouts, a LinearLayout, a ProgressBar and six TextViews. It defines no variables and
 * observes no fields. Its rebind logic is one dirty flag, set on construction and cleared when the
 * requested rebind runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public class LottieProgressBinding extends LottieLoadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // View ids and their slots in the bindings array
    static {
        sViewsWithIds.put(2131362099, 1);
        sViewsWithIds.put(2131363110, 2);
        sViewsWithIds.put(2131361961, 3);
        sViewsWithIds.put(2131363207, 4);
        sViewsWithIds.put(2131363099, 5);
        sViewsWithIds.put(2131362022, 6);
        sViewsWithIds.put(2131363087, 7);
        sViewsWithIds.put(2131363101, 8);
        sViewsWithIds.put(2131363151, 9);
        // Slot 10 is the highest, so mapBindings below is asked for 11 slots, and slot 10 is cast
        // to ProgressBar.
        sViewsWithIds.put(2131362817, 10);
    }

    private long mDirtyFlags;

    public LottieProgressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LottieProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameters: slot 3 as the animation view, slot 0
        // as the LinearLayout, slot 10 as the ProgressBar, then the six TextViews from slots 7, 5,
        // 8, 2, 9 and 4.
        super(bindingComponent, root, 0, (LottieAnimationView) bindings[3], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[1], (LinearLayout) bindings[0], (ProgressBar) bindings[10], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[2], (TextView) bindings[9], (TextView) bindings[4]);
        this.mDirtyFlags = -1L;
        // buttonLayout is a field of LottieLoadingBinding; its tag is cleared before setRootTag
        // tags root with this binding.
        this.buttonLayout.setTag(null);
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
