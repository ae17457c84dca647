/*
 * Concrete binding that maps a twenty-slot view array. Slot 0, the root ConstraintLayout, comes
 * from its binding tag and slots 1 to 19 from the id table. All twenty views go to the superclass
 * constructor, including two app-specific component types and a ViewPager2. The class itself keeps
 * only a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class ProfileScreenBinding2 extends ProfileScreenBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // view id -> index in the bindings array
    sViewsWithIds.put(2131363238, 1);
    sViewsWithIds.put(2131361945, 2);
    sViewsWithIds.put(2131362091, 3);
    sViewsWithIds.put(2131362566, 4);
    sViewsWithIds.put(2131363165, 5);
    sViewsWithIds.put(2131363053, 6);
    sViewsWithIds.put(2131363147, 7);
    sViewsWithIds.put(2131363123, 8);
    sViewsWithIds.put(2131362773, 9);
    sViewsWithIds.put(2131362256, 10);
    sViewsWithIds.put(2131362114, 11);
    sViewsWithIds.put(2131363170, 12);
    sViewsWithIds.put(2131362258, 13);
    sViewsWithIds.put(2131362084, 14);
    sViewsWithIds.put(2131362199, 15);
    sViewsWithIds.put(2131362035, 16);
    sViewsWithIds.put(2131362257, 17);
    sViewsWithIds.put(2131362124, 18);
    sViewsWithIds.put(2131362069, 19);
  }

  /**
   * Any nonzero value reads as pending in hasPendingBindings(), so -1 and 1 both count until executeBindings() stores 0.
   */
  private long mDirtyFlags = -1L;

  public ProfileScreenBinding2(DataBindingComponent bindingComponent, View root) {
    // 20 is slot 0 plus the 19 id entries; the count must cover the highest index in the table, so
    // adding an id means raising it.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  private ProfileScreenBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are listed out of order, and slot 0 is the fourteenth argument. With seven
    // ConstraintLayout and five ImageView arguments, swapping two of one type compiles and binds
    // the wrong view.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[19]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[18]
        , (me.valnerix.noteit.presentation.component.ProfileComponent) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (android.widget.ImageView) bindings[4]
        , (me.valnerix.noteit.presentation.component.PageIndicator) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[12]
        , (androidx.viewpager2.widget.ViewPager2) bindings[1]
        );
    // Clears the binding tag on parent before setRootTag(root) registers this binding on the root
    // view.
    this.parent.setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and asks for the first rebind.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // This reset is the only work a rebind does here; no view property is written.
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
    // Marked under the lock, then requestRebind() runs outside it.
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
        // False means changes on observed objects never mark this binding dirty.
        return false;
    }
}
