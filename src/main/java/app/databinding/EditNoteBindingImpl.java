/*
 * Fills EditNoteBinding from an inflated layout and tracks whether a rebind is pending; the layout
 * has no variables and no observed fields. mapBindings walks the root into a fifteen-slot array,
 * with slot 0 the root and slots 1 to 14 found through the ids in sViewsWithIds. The private
 * constructor then casts each slot into a superclass field. The dirty flag is shared by
 * invalidateAll, executeBindings and hasPendingBindings and is only touched under the instance
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.util.CustomEditText;

public class EditNoteBindingImpl extends EditNoteBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Fourteen ids fill slots 1 to 14, which with the root gives the count 15 passed to
    // mapBindings. Changing a slot number here needs the matching cast in the private constructor
    // changed too.
    sViewsWithIds.put(2131362897, 1);
    sViewsWithIds.put(2131363136, 2);
    sViewsWithIds.put(2131363159, 3);
    sViewsWithIds.put(2131362347, 4);
    sViewsWithIds.put(2131362836, 5);
    sViewsWithIds.put(2131362227, 6);
    sViewsWithIds.put(2131362068, 7);
    sViewsWithIds.put(2131362821, 8);
    sViewsWithIds.put(2131362615, 9);
    sViewsWithIds.put(2131362813, 10);
    sViewsWithIds.put(2131362594, 11);
    sViewsWithIds.put(2131363088, 12);
    sViewsWithIds.put(2131362304, 13);
    sViewsWithIds.put(2131363167, 14);
  }

  /**
   * -1 until the constructor's invalidateAll sets 1, then 0 after each executeBindings; nonzero
   * means a rebind is pending.
   */
  private long mDirtyFlags = -1;

  public EditNoteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  /**
   * footerLayout is slot 0, the root. btnGoogle is slot 7 and etPhone slot 4, so positions do
   * not follow parameter order. A slot holding a different view type throws ClassCastException
   * here.
   */
  private EditNoteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[7]
        , (LinearLayout) bindings[6]
        , (View) bindings[13]
        , (CustomEditText) bindings[4]
        , (ConstraintLayout) bindings[11]
        , (ConstraintLayout) bindings[9]
        , (ConstraintLayout) bindings[0]
        , (ProgressBar) bindings[10]
        , (ProgressBar) bindings[8]
        , (ProgressBar) bindings[5]
        , (ScrollView) bindings[1]
        , (TextView) bindings[12]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[14]
        );
    // Clears the root's layout tag once mapping is done, then setRootTag attaches this binding to
    // the root view.
    this.footerLayout.setTag(null);
    setRootTag(root);
    // invalidate flag values
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // No view is updated in the pass; running it only clears the pending flag.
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

    /**
     * Reports every variable id as handled and stores nothing, as this binding declares no
     * variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Always false: with a local field count of 0 no observable is registered, so no change can
     * call for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
