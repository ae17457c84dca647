/*
 * Binds a friends-selection screen: a title, a progress bar, header and footer, containers, a
 * custom selected-friends view, a count and a list, all under a ConstraintLayout root. The public
 * constructor maps ten slots by id, and the private one casts them into
 * SelectedFriendsLayoutBinding's fields, clears the root tag and marks the binding dirty. The
 * dirty flag is guarded by the instance lock, and a binding pass only clears it because no
 * expressions are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;

public class SelectedFriendsBindingImpl extends SelectedFriendsLayoutBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes ;

  private static final SparseIntArray sViewsWithIds ;

  /**
   * Starts at -1 (all bits set) so the binding is pending; the constructor sets it to 1 through
   * invalidateAll.
   */
  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers here decide which array entry each cast reads; friends_list is slot 9 and
    // arrives as the RecyclerView argument.
    sViewsWithIds.put(R.id.friends_title, 1);
    sViewsWithIds.put(R.id.friends_progress, 2);
    sViewsWithIds.put(R.id.friends_header, 3);
    sViewsWithIds.put(R.id.friends_footer, 4);
    sViewsWithIds.put(R.id.friends_container, 5);
    sViewsWithIds.put(R.id.selected_container, 6);
    sViewsWithIds.put(R.id.selected_friends_view, 7);
    sViewsWithIds.put(R.id.friends_count, 8);
    sViewsWithIds.put(R.id.friends_list, 9);
  }


  public SelectedFriendsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 10 slots: the root plus nine mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private SelectedFriendsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object [] bindings) {
    // The parent's order starts with the footer (slot 4); the root at slot 0 is passed sixth, as
    // friendsEmptyContainer.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (me.valnerix.noteit.presentation.component.SelectedFriendsComponent) bindings[7]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ProgressBar) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[1]
        );
    // friendsEmptyContainer is the root view from slot 0, so clearing its tag clears the root's
    // tag.
    this.friendsEmptyContainer.setTag(null);
    // Lets callers fetch this binding back from the root view.
    setRootTag(root);
    // Marks the binding dirty and schedules its first pass.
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
    // Issued after the flag is set, so the scheduled pass sees pending work.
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
