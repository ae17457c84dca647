/*
 * Binds the list-screen layout into the typed view fields of ListScreenBinding; the layout has no
 * variables and no observed fields. The public constructor has mapBindings walk the root into a
 * six-slot array, and the private one casts each slot into a superclass field. mDirtyFlags then
 * records whether a rebind is pending: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ContactsBindingImpl extends ListScreenBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each view id keys the slot its view lands in, here slots 1 to 5; slot 0 is the root, which
    // mapBindings places itself, so the array length passed is 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363207, 1);
    sViewsWithIds.put(2131362864, 2);
    sViewsWithIds.put(2131362211, 3);
    sViewsWithIds.put(2131362041, 4);
    sViewsWithIds.put(2131362076, 5);
  }

  private long mDirtyFlags = -1;

  public ContactsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ContactsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order: the three LinearLayouts come from slots 4, 5 and 3,
    // the ConstraintLayout from slot 0 and the TextView from slot 1. A slot holding a different
    // view type throws ClassCastException here.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (RecyclerView) bindings[2]
        , (TextView) bindings[1]
        );
    // Clears the plain tag mapBindings used on the layout, then setRootTag records this binding on
    // the root so it can be looked up from that view.
    this.rootLayout.setTag(null);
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
