/*
 * Concrete tabs-and-pager binding. Mapping fills eight slots: slot 0, the root LinearLayout, is
 * handed on as footerLayout, and slots 1 to 7 come from the id table. The constructor's
 * invalidateAll() sets one dirty flag, and executeBindings() clears it without writing to the
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class TabsPagerContentBinding extends TabsPagerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // view id -> index in the bindings array
    sViewsWithIds.put(2131363207, 1);
    sViewsWithIds.put(2131363099, 2);
    sViewsWithIds.put(2131363238, 3);
    sViewsWithIds.put(2131362993, 4);
    sViewsWithIds.put(2131362067, 5);
    sViewsWithIds.put(2131363087, 6);
    sViewsWithIds.put(2131362817, 7);
  }

  /**
   * Nonzero means pending for hasPendingBindings(). It is cleared only by executeBindings().
   */
  private long mDirtyFlags = -1L;

  public TabsPagerContentBinding(DataBindingComponent bindingComponent, View root) {
    // 8 is slot 0 plus the seven id entries.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private TabsPagerContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is passed second, as footerLayout; the three TextViews come from slots 6, 2 and 1, in
    // that order.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ProgressBar) bindings[7]
        , (com.google.android.material.tabs.TabLayout) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (androidx.viewpager2.widget.ViewPager2) bindings[3]
        );
    // footerLayout is slot 0, the root, so this clears the root's binding tag before
    // setRootTag(root) stores this binding there.
    this.footerLayout.setTag(null);
    setRootTag(root);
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
      if (mDirtyFlags != 0) {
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
        // Any variable id returns true; the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
