/*
 * Fills DrawingToolsBinding3 from an inflated layout and tracks pending rebinds; the layout has no
 * variables and no observed fields. The public constructor has mapBindings walk the root into a
 * nine-slot array using sViewsWithIds. The private one casts slots into the superclass fields,
 * keeps slot 0 as rootContainer, then calls invalidateAll to mark the binding dirty and request a
 * rebind. executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.tools.ColorPicker;

public class DrawingToolsBindingImpl extends DrawingToolsBinding3 {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Eight view ids map to slots 1 to 8; slot 0 is the root, giving the length 9 passed to
    // mapBindings.
    sViewsWithIds.put(2131363054, 1);
    sViewsWithIds.put(2131362032, 2);
    sViewsWithIds.put(2131362182, 3);
    sViewsWithIds.put(2131362054, 4);
    sViewsWithIds.put(2131362118, 5);
    sViewsWithIds.put(2131362016, 6);
    sViewsWithIds.put(2131362121, 7);
    sViewsWithIds.put(2131362123, 8);
  }

  @NonNull
  private final LinearLayout rootContainer;

  /**
   * Field initializers run after super returns, so this is -1 until the constructor's
   * invalidateAll sets it to 1; executeBindings sets it to 0. Any nonzero value makes
   * hasPendingBindings return true.
   */
  private long mDirtyFlags = -1;

  public DrawingToolsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private DrawingToolsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow slot numbers, not parameter order: pencilButton comes from slot 6, colorPicker
    // from slot 3 and toolsContainer from slot 1. Slot 0, the root, goes to no superclass field
    // and is kept below as rootContainer.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[6]
        , (FrameLayout) bindings[2]
        , (FrameLayout) bindings[4]
        , (FrameLayout) bindings[5]
        , (FrameLayout) bindings[7]
        , (FrameLayout) bindings[8]
        , (ColorPicker) bindings[3]
        , (LinearLayout) bindings[1]
        );
    this.rootContainer = (LinearLayout) bindings[0];
    // Clears the root's layout tag before setRootTag attaches this binding to the root view.
    this.rootContainer.setTag(null);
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
