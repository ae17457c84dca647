/*
 * Fills EditorOptionsBinding from an inflated layout and tracks whether a rebind is pending; the
 * layout has no variables and no observed fields. The public constructor has mapBindings walk the
 * root into a fifteen-slot array keyed by sViewsWithIds. The private one casts each slot into a
 * superclass field, tags the root with this binding and calls invalidateAll. executeBindings,
 * hasPendingBindings and invalidateAll share mDirtyFlags under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import me.valnerix.noteit.presentation.component.LabeledSeekbar;

public class EditorOptionsBindingImpl extends EditorOptionsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Fourteen view ids map to slots 1 to 14; slot 0 is the root, so mapBindings gets a length of
    // 15.
    sViewsWithIds.put(2131363053, 1);
    sViewsWithIds.put(2131362051, 2);
    sViewsWithIds.put(2131362049, 3);
    sViewsWithIds.put(2131363231, 4);
    sViewsWithIds.put(2131362632, 5);
    sViewsWithIds.put(2131363023, 6);
    sViewsWithIds.put(2131363030, 7);
    sViewsWithIds.put(2131363029, 8);
    sViewsWithIds.put(2131363238, 9);
    sViewsWithIds.put(2131362915, 10);
    sViewsWithIds.put(2131362153, 11);
    sViewsWithIds.put(2131362971, 12);
    sViewsWithIds.put(2131362970, 13);
    sViewsWithIds.put(2131362852, 14);
  }

  /**
   * -1 until the constructor's invalidateAll sets 1, then 0 after each executeBindings.
   */
  private long mDirtyFlags = -1;

  public EditorOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private EditorOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot and parameter order differ: backButton is slot 3, doneButton slot 2, rootLayout slot 1
    // and footerContainer slot 0, the root. A view whose type does not match its cast throws
    // ClassCastException while the binding is built.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[3]
        , (AppCompatImageView) bindings[2]
        , (CardView) bindings[11]
        , (LinearLayout) bindings[5]
        , (RecyclerView) bindings[14]
        , (LabeledSeekbar) bindings[10]
        , (AppCompatImageView) bindings[13]
        , (AppCompatImageView) bindings[12]
        , (TextView) bindings[6]
        , (TextView) bindings[8]
        , (TextView) bindings[7]
        , (ConstraintLayout) bindings[1]
        , (ViewPager2) bindings[9]
        , (LinearLayout) bindings[0]
        , (View) bindings[4]
        );
    // footerContainer holds the root, so this clears the layout tag on the root before setRootTag
    // records this binding on it.
    this.footerContainer.setTag(null);
    setRootTag(root);
    // invalidate flag values
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound to views; running the pass only clears the flag.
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
    // Setting the flag before requestRebind leaves a new binding marked dirty from the constructor
    // onward, so hasPendingBindings reports true until the first pass runs.
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing, since the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
