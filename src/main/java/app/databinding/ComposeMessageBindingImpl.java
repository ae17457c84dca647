/*
 * Binds a message-compose screen of sixteen id-mapped views under a swipe-to-refresh root. The
 * views are located once and passed to the parent binding as typed fields. The public constructor
 * builds a 17-slot array from the id table. The private constructor casts each slot and hands it
 * over in the parent's parameter order, then clears the root tag and marks the binding dirty. Flag
 * reads and writes go through the instance lock, and a binding pass only clears the flag, since
 * nothing is bound from expressions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;

public class ComposeMessageBindingImpl extends AbstractSendMessageBinding {
  /**
   * Null: this layout includes no other layouts.
   */
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes ;

  private static final SparseIntArray sViewsWithIds ;

  /**
   * Starts with all bits set (-1) so the binding reads as pending; invalidateAll in the
   * constructor sets it to 1 right away.
   */
  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each number is a slot index into the bindings array; it must stay in step with the casts in
    // the private constructor or a view lands in the wrong field or fails its cast.
    sViewsWithIds.put(R.id.message_toolbar, 1);
    sViewsWithIds.put(R.id.scroll_view, 2);
    sViewsWithIds.put(R.id.missive_types, 3);
    sViewsWithIds.put(R.id.missive_top, 4);
    sViewsWithIds.put(R.id.missive_settings_sign, 5);
    sViewsWithIds.put(R.id.missive_friends, 6);
    sViewsWithIds.put(R.id.conversation_area, 7);
    sViewsWithIds.put(R.id.compose_area, 8);
    sViewsWithIds.put(R.id.input_header, 9);
    sViewsWithIds.put(R.id.input_recycle_view, 10);
    sViewsWithIds.put(R.id.note_details, 11);
    sViewsWithIds.put(R.id.message_view, 12);
    sViewsWithIds.put(R.id.note_action_row, 13);
    sViewsWithIds.put(R.id.select_emoji, 14);
    sViewsWithIds.put(R.id.compose_item_view, 15);
    sViewsWithIds.put(R.id.note_send, 16);
  }


  public ComposeMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 17 slots: slot 0 for the root and slots 1 to 16 from the id table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private ComposeMessageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object [] bindings) {
    // Order follows the parent's parameters. For example, slot 15 (compose_item_view) goes first
    // as an ImageView, and slot 0, the root, is passed as the SwipeRefreshLayout.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[15]
        , (android.widget.TextView) bindings[11]
        , (me.valnerix.noteit.presentation.component.SendItButton) bindings[16]
        , (android.widget.LinearLayout) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.EditText) bindings[10]
        , (android.widget.ImageView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.core.widget.NestedScrollView) bindings[2]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[12]
        );
    // refreshLayout is the root from slot 0; its tag is cleared here.
    this.refreshLayout.setTag(null);
    // Attaches this binding to the root view so it can be retrieved from that view later.
    setRootTag(root);
    // Sets the dirty flag and asks for a first binding pass.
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
    // Requested after the flag is set, so the scheduled pass sees the pending state.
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
