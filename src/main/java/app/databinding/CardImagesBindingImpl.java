/*
 * Binds a card layout made of a card view and four image views. Each view is found once by id and
 * handed to the parent binding's fields. The public constructor maps the view tree into an array,
 * and the private one casts the array slots to view types. A dirty-flag word, guarded by the
 * instance lock, then tracks whether a binding pass is pending. That pass only clears the flag,
 * because no expressions are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;

public class CardImagesBindingImpl extends AbstractCardGalleryBinding {
  /**
   * Stays null because the layout includes no other layouts.
   */
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes ;

  /**
   * Maps each view id to its slot in the bindings array that mapBindings fills.
   */
  private static final SparseIntArray sViewsWithIds ;

  /**
   * -1 has every bit set, so the binding counts as pending until executeBindings clears it; the
   * constructor resets it to 1 through invalidateAll.
   */
  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the indices cast in the private constructor; card_gallery_two lands
    // in slot 1 and becomes the second view argument.
    sViewsWithIds.put(R.id.card_gallery_two, 1);
    sViewsWithIds.put(R.id.card_gallery_thumb, 2);
    sViewsWithIds.put(R.id.card_gallery_three, 3);
    sViewsWithIds.put(R.id.card_gallery_badge, 4);
  }


  public CardImagesBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 5 is the array size: slot 0 for the root plus the four ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CardImagesBindingImpl(DataBindingComponent bindingComponent, View root,
      Object [] bindings) {
    // Arguments follow the parent's parameter order, not slot order, so slots 1, 3, 2 and 4 go in
    // that sequence.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        );
    this.cardView.setTag(null);
    // Stores this binding on the root view so it can later be looked up from that view.
    setRootTag(root);
    // Marks the binding dirty and schedules its first pass as soon as it is built.
    invalidateAll();
  }

  /**
   * Nothing is bound from expressions, so a pass only resets the flag that hasPendingBindings
   * reads.
   */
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
    // The flag is set before the rebind is requested, so the scheduled pass finds pending work.
    requestRebind();
  }

    /**
     * Returns true for any id and keeps nothing; the class has no variable fields to assign.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * No observable fields are registered (0 goes to the super constructor), so no change is ever
     * reported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
