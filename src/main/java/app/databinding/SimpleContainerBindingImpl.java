/*
 * Binds a layout whose only view is its ConstraintLayout root. The id table is null, so
 * mapBindings fills a single slot with the root, and that slot is passed as the parent's one view.
 * After clearing the root tag, the constructor marks the binding dirty. The dirty flag lives under
 * the instance lock, and a binding pass only resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleContainerBindingImpl extends SimpleContainerLayoutBinding {
  /**
   * Both tables are null: no included layouts and no extra ids to map.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * -1 keeps every bit set, so the binding counts as pending until invalidateAll in the
   * constructor sets it to 1.
   */
  private long mDirtyFlags = -1;

  public SimpleContainerBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Count 1 means one slot, holding the root only.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private SimpleContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // containerLayout is the root from slot 0.
    this.containerLayout.setTag(null);
    // Lets the binding be fetched again from its root view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    // Requested after the flag is set so the pass sees pending work.
    requestRebind();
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
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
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
