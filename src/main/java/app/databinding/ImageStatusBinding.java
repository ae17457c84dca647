/*
 * Concrete binding for a layout mapped into five slots. Slot 0, the root ConstraintLayout, comes
 * from its binding tag and slots 1 to 4 from the ids below. All five views go to the superclass,
 * and the class keeps only a dirty flag that invalidateAll() sets in the constructor and
 * executeBindings() clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class ImageStatusBinding extends ProgressCardBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // view id -> index in the bindings array
    sViewsWithIds.put(2131363039, 1);
    sViewsWithIds.put(2131363022, 2);
    sViewsWithIds.put(2131362313, 3);
    sViewsWithIds.put(2131362815, 4);
  }

  /**
   * Starts nonzero. hasPendingBindings() treats any nonzero value as pending, and only executeBindings() stores 0.
   */
  private long mDirtyFlags = -1L;

  public ImageStatusBinding(DataBindingComponent bindingComponent, View root) {
    // 5 slots: the root plus four id entries; an id not found in the inflated layout leaves its
    // slot null.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ImageStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0, the root, is the second argument here. Swapping two arguments of the same type, such
    // as the TextViews from slots 2 and 1, still compiles but binds the wrong views.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ProgressBar) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // Removes the binding tag from container, then setRootTag(root) records this binding on the
    // root view.
    this.container.setTag(null);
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
        // Set under the lock first; requestRebind() is then called after the lock is released.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as handled; the value is discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
