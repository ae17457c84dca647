/*
 * Concrete binding for a list-item layout. Its constructor maps the inflated hierarchy into a
 * 16-slot array, hands fifteen of those views to the superclass and keeps the root
 * ConstraintLayout itself. A single dirty flag tracks pending work: invalidateAll() sets it and
 * asks for a rebind, and executeBindings() only clears it without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class CardListItemBinding2 extends CardListBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Lookup from view id to array slot for views that carry no binding tag; slots 1 to 15 come from
   * here, and slot 0 is filled from the root's own binding tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // view id -> index in the bindings array
    sViewsWithIds.put(2131363031, 1);
    sViewsWithIds.put(2131362151, 2);
    sViewsWithIds.put(2131363236, 3);
    sViewsWithIds.put(2131361976, 4);
    sViewsWithIds.put(2131362262, 5);
    sViewsWithIds.put(2131362150, 6);
    sViewsWithIds.put(2131362504, 7);
    sViewsWithIds.put(2131363125, 8);
    sViewsWithIds.put(2131362602, 9);
    sViewsWithIds.put(2131362815, 10);
    sViewsWithIds.put(2131362547, 11);
    sViewsWithIds.put(2131362615, 12);
    sViewsWithIds.put(2131362630, 13);
    sViewsWithIds.put(2131363097, 14);
    sViewsWithIds.put(2131363206, 15);
  }

  private final ConstraintLayout rootLayout;

  /**
   * Any nonzero value counts as pending in hasPendingBindings(), and only executeBindings() resets it to 0.
   */
  private long mDirtyFlags = -1L;

  public CardListItemBinding2(DataBindingComponent bindingComponent, View root) {
    // 16 is the array size: slot 0 for the root plus the fifteen id entries above, so adding an id
    // to the table needs this count raised to match. A slot whose view is absent from the inflated
    // layout stays null.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private CardListItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are positional and must follow the superclass constructor's parameter order; each
    // cast must match the view type found at that slot or construction throws ClassCastException.
    // The leading 0 means no observable local fields are tracked.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[4]
        , (androidx.cardview.widget.CardView) bindings[6]
        , (androidx.cardview.widget.CardView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[12]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
        , (android.widget.ProgressBar) bindings[10]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the binding tag left on the root once mapping has read it, before setRootTag(root)
    // records this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the new binding dirty and requests its first rebind.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Resetting the flag is the whole rebind here; no view property is written.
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
        // Set to 1 under the lock; requestRebind() is then called outside it.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and reports it as handled without keeping the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a change on an observed object never marks this binding dirty.
        return false;
    }
}
