/*
 * Binds a card that shows an image with a progress bar and a text frame under a ConstraintLayout
 * root. The public constructor maps six slots through the id table, and the private one casts five
 * of them into the parent's fields. The root is kept in a private field of this class. A
 * lock-guarded dirty flag records whether a binding pass is due, and a pass only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;

public class ImageCardBindingImpl extends AbstractProgressCardBinding {
  /**
   * Null since the layout includes no other layouts.
   */
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes ;

  private static final SparseIntArray sViewsWithIds ;

  /**
   * -1 sets every bit so the binding counts as pending; the constructor replaces it with 1 via
   * invalidateAll.
   */
  private long mDirtyFlags = -1;
  /**
   * The root is stored here rather than in the parent, whose constructor takes no root argument.
   */
  @NonNull
  private final ConstraintLayout mboundView0 ;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot indices must match the casts below; for example, progress_view is slot 4 and is cast to
    // ProgressBar.
    sViewsWithIds.put(R.id.view_image_card, 1);
    sViewsWithIds.put(R.id.image_card, 2);
    sViewsWithIds.put(R.id.image_card_background, 3);
    sViewsWithIds.put(R.id.progress_view, 4);
    sViewsWithIds.put(R.id.image_frame, 5);
  }


  public ImageCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 6 slots: the root at 0 plus five mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ImageCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object [] bindings) {
    // Passed in the parent's parameter order: slot 2 (image_card) first, then slot 1
    // (view_image_card) as the CardView.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (android.widget.ProgressBar) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    // Slot 0 always holds the root view of the layout.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Ties this binding to the root so it can be found from that view.
    setRootTag(root);
    // Marks the binding dirty and schedules the first pass.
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
    // Called after the flag is set so the scheduled pass sees pending work.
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
