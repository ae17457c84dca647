/*
 * Binds the onboarding screen. mapBindings fills nine slots, and the private constructor passes
 * them to OnboardingBaseBinding in its parameter order, then looks up three extra views by id on
 * the root. After that, invalidateAll flags the binding dirty and requests a rebind, and
 * executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public class OnboardingBinding extends OnboardingBaseBinding {
    private static final IncludedLayouts bindingIncludes;
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags;

    public OnboardingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, bindingIncludes, viewIdMap));
    }

    private OnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the tagged root, becomes rootLayout, and the rest are reordered: slot 5 (id
        // 2131362022) is buttonsLayout, while slot 1 (id 2131362099) is footerLayout.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[1], (ImageView) bindings[2], (LinearLayout) bindings[0], (ProgressBar) bindings[7], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[3], (ViewPager2) bindings[4]);
        // Any nonzero value counts as pending; invalidateAll below replaces it with 1.
        dirtyFlags = -1L;
        rootLayout.setTag(null);
        // These lookups run after the base constructor has returned. findViewById returns null
        // when no descendant has the id, so callers must allow for a null view here.
        btnBuy = root.findViewById(me.valnerix.noteit.R.id.btnBuy);
        txtHint = root.findViewById(me.valnerix.noteit.R.id.txtHint);
        btnSeeMore = root.findViewById(me.valnerix.noteit.R.id.btnSeeMore);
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
        (ids = new SparseIntArray()).put(2131362099, 1);
        ids.put(2131362501, 2);
        ids.put(2131363207, 3);
        ids.put(2131363238, 4);
        ids.put(2131362022, 5);
        ids.put(2131363087, 6);
        ids.put(2131362817, 7);
        ids.put(2131363120, 8);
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
