/*
 * Binding for a layout whose only bound view is the root ImageView. The constructor maps one slot,
 * passes that view to the superclass, and starts a rebind that only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class ImageBinding extends IconBinding {
  private static final IncludedLayouts sIncludes =
      null;

  private static final SparseIntArray sViewsWithIds =
      null;

  /**
   * Nonzero until executeBindings() stores 0. hasPendingBindings() reports pending for any nonzero value.
   */
  private long mDirtyFlags = -1L;

  public ImageBinding(DataBindingComponent bindingComponent, View root) {
    // With both lookup tables null and a count of 1, mapping fills slot 0 from the root's binding
    // tag alone.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[0]
        );
    // Clears the tag that mapping read on icon, then setRootTag(root) stores this binding on the
    // root view so the library can find it from there.
    this.icon.setTag(null);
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
        // Every variable id is reported as set; nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
