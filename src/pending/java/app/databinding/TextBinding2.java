package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

public class TextBinding2 extends TextBinding {
  private static final i_2 sIncludes =
      null;

  /**
   * There is no id map because only the root is bound: one slot is requested, and the TextView
   * comes from slot 0.
   */
  private static final SparseIntArray sViewsWithIds =
      null;

  /**
   * Nonzero until g() stores 0. o() reports pending for any nonzero value.
   */
  private long mDirtyFlags = -1L;

  public TextBinding2(f_2 bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.t(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private TextBinding2(f_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[0]
        );
    this.text.setTag(null);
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
        mDirtyFlags = 1;
    }
    w();
  }
}
