/*
 * Concrete binding whose root is a LinearLayout. Mapping fills six slots; the five views in slots
 * 1 to 5 go to the superclass, and the root stays in a private field. Dirty tracking uses one flag
 * that invalidateAll() sets and executeBindings() clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class ImageProgressItemBinding extends ImageProgressBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Five ids fill slots 1 to 5; slot 0, the root, comes from its binding tag, which is why
   * mapBindings below asks for 6 slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // view id -> index in the bindings array
    sViewsWithIds.put(2131362130, 1);
    sViewsWithIds.put(2131363207, 2);
    sViewsWithIds.put(2131362815, 3);
    sViewsWithIds.put(2131362484, 4);
    sViewsWithIds.put(2131363099, 5);
  }

  /**
   * Holds slot 0, the root; the superclass's rootLayout is a different view, the ConstraintLayout
   * from slot 1.
   */
  private final LinearLayout rootLayout5;

  /**
   * Starts at -1, and the invalidateAll() call in the constructor replaces it with 1 straight
   * away.
   */
  private long mDirtyFlags = -1L;

  public ImageProgressItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ImageProgressItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order: the ImageView in slot 4 is the second argument, and
    // the TextView in slot 5 is the fourth, titleText. Keep each cast matched to the view type at
    // its slot.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ProgressBar) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout5 = (android.widget.LinearLayout) bindings[0];
    this.rootLayout5.setTag(null);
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
        // Set under the lock before requestRebind() is called outside it.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
