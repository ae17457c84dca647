/*
 * Binds a list row made of an icon and a text view inside a LinearLayout root. Three slots are
 * mapped by id, cast, and handed to the parent binding. The root's tag is then cleared, and the
 * binding is marked dirty so a pass is scheduled. The dirty flag is read and written under the
 * instance lock, and a pass only resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;

public class ListItemBindingImpl extends AbstractLinearTextBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes ;

  private static final SparseIntArray sViewsWithIds ;

  /**
   * -1 makes the binding read as pending until the first pass; the constructor sets it to 1.
   */
  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // list_item_text goes to slot 1 and list_item_icon to slot 2; these must match the casts in
    // the private constructor.
    sViewsWithIds.put(R.id.list_item_text, 1);
    sViewsWithIds.put(R.id.list_item_icon, 2);
  }


  public ListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 3 slots: the root plus the two ids in the table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ListItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object [] bindings) {
    // The parent takes the icon first, so slot 2 precedes slot 0 (root) and slot 1 (text).
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    // contentLayout is the root from slot 0.
    this.contentLayout.setTag(null);
    // Lets the binding be looked up later from its root view.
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
        mDirtyFlags = 1L;
    }
    // Follows the flag update so the requested pass finds work to do.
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
