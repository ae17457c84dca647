package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

public class ImageStatusBinding extends ProgressCardBinding2 {
  private static final ViewDataBinding.i_2 sIncludes = null;

  /**
   * Maps view ids to slots 1 to 4. Slot 0 is the root, so the count of 5 passed below must stay
   * one above the highest index.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // view id -> index in the bindings array
    sViewsWithIds.put(2131363039, 1);
    sViewsWithIds.put(2131363022, 2);
    sViewsWithIds.put(2131362313, 3);
    sViewsWithIds.put(2131362815, 4);
  }

  /**
   * Starts nonzero. o() treats any nonzero value as pending, and only g() stores 0.
   */
  private long mDirtyFlags = -1L;

  public ImageStatusBinding(f_2 bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.t(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ImageStatusBinding(f_2 bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type at its slot, or construction throws ClassCastException.
    // Slot 0 is the root ConstraintLayout.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ProgressBar) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.container.setTag(null);
    y(root);
    q();
  }

  @Override
  protected void g() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean o() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void q() {
    synchronized(this) {
        // Set under the lock first; w() is then called after the lock is released.
        mDirtyFlags = 1;
    }
    w();
  }
}
