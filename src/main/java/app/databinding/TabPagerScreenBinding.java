/*
 * Binds a tabbed pager screen. mapBindings fills a five-slot array with the root in slot 0 and
 * four views matched by id. The constructor passes slot 3 as the button, slot 4 as the label, slot
 * 2 as the TabLayout and slot 1 as the ViewPager2 to TabPagerBinding, and keeps the root
 * privately. No variables exist, so rebinding only sets, reports and clears one dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TabPagerScreenBinding extends TabPagerBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The constructor casts slot 1 to ViewPager2 and slot 2 to TabLayout, so these ids must
        // name views of those types.
        sViewsWithIds.put(2131363238, 1);
        sViewsWithIds.put(2131362993, 2);
        sViewsWithIds.put(2131362080, 3);
        sViewsWithIds.put(2131362122, 4);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TabPagerScreenBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array length: the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TabPagerScreenBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(
            bindingComponent,
            root,
            0,
            (me.valnerix.noteit.presentation.component.GlowButton) bindings[3],
            (android.widget.TextView) bindings[4],
            (com.google.android.material.tabs.TabLayout) bindings[2],
            (androidx.viewpager2.widget.ViewPager2) bindings[1]);
        // The root is kept in this private field, and only its tag is cleared.
        this.rootLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves one pending pass that executeBindings only clears.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means invalidateAll has run since the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id and drops the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
