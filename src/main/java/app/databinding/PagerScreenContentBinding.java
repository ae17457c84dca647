/*
 * Concrete pager-screen binding. Mapping fills ten slots, and slot 0, the root LinearLayout, is
 * passed on as actionLayout. The constructor then finds three more TextViews by id directly on the
 * root. Dirty tracking uses one flag that invalidateAll() sets and executeBindings() clears
 * without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class PagerScreenContentBinding extends PagerScreenBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // view id -> index in the bindings array
    sViewsWithIds.put(2131362501, 1);
    sViewsWithIds.put(2131363207, 2);
    sViewsWithIds.put(2131363238, 3);
    sViewsWithIds.put(2131362128, 4);
    sViewsWithIds.put(2131363087, 5);
    sViewsWithIds.put(2131362817, 6);
    sViewsWithIds.put(2131363152, 7);
    sViewsWithIds.put(2131363200, 8);
    sViewsWithIds.put(2131363120, 9);
  }

  /**
   * Any nonzero value is pending for hasPendingBindings(). Only executeBindings() stores 0.
   */
  private long mDirtyFlags = -1L;

  public PagerScreenContentBinding(DataBindingComponent bindingComponent, View root) {
    // 10 slots: the root plus the nine id entries above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private PagerScreenContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 goes to the third parameter, actionLayout, so that field is the root view; the other
    // casts must keep matching the view type at their slots.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ProgressBar) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[2]
        , (androidx.viewpager2.widget.ViewPager2) bindings[3]
        );
    // actionLayout is slot 0, the root, so this clears the root's binding tag after mapping.
    this.actionLayout.setTag(null);
    // findViewById searches root and its descendants and returns null when no view has the id, so
    // these three fields can be null. They are assigned after super() because the superclass
    // constructor leaves them unset.
    btnUnlock = root.findViewById(me.valnerix.noteit.R.id.btnUnlock);
    txtHint = root.findViewById(me.valnerix.noteit.R.id.txtHint);
    txtSubscribeNow = root.findViewById(me.valnerix.noteit.R.id.txtSubscribeNow);
    // Records this binding on the root view so the library can look it up from there later.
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
        // Reports every variable as set without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
