/*
 * Binds a layout whose root view is the HapticLayout itself, with no id map, no variables and no
 * observed fields. mapBindings fills a one-slot array holding only the root, and the private
 * constructor casts it into hapticPanel. The dirty flag then records whether a rebind is pending,
 * set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.component.HapticLayout;

public class HapticPanelBindingImpl extends HapticPanelBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No view ids are looked up: only the root in slot 0 is needed, so the map is null and the
    // array length is 1.
    sViewsWithIds = null;
  }

  /**
   * -1 until the constructor's invalidateAll sets 1; executeBindings returns it to 0.
   */
  private long mDirtyFlags = -1;

  public HapticPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private HapticPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (HapticLayout) bindings[0]
        );
    // hapticPanel is the root itself, so its layout tag is cleared before setRootTag attaches this
    // binding.
    this.hapticPanel.setTag(null);
    setRootTag(root);
    // invalidate flag values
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
      mDirtyFlags = 1L;
    }
    requestRebind();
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
