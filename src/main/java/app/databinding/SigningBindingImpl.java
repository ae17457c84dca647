/*
 * Binds a sign-in form of seventeen id-mapped views under a ConstraintLayout root. The views
 * include a back icon, a scroll view, a custom fields component, a checkbox, progress bars,
 * buttons and text links. The public constructor maps 18 slots by id, and the private one casts
 * sixteen of them into the parent's fields. The root is kept in a private field, its tag is
 * cleared, and the binding is marked dirty. A lock-guarded flag tracks pending work, and a pass
 * only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.R;

public class SigningBindingImpl extends AbstractSigningFormBinding {
  /**
   * Null as the layout includes no other layouts.
   */
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes ;

  private static final SparseIntArray sViewsWithIds ;

  /**
   * -1 keeps every bit set so the binding is pending until the constructor's invalidateAll sets it
   * to 1.
   */
  private long mDirtyFlags = -1;
  /**
   * Root view from slot 0, kept here because the parent's constructor takes no root parameter.
   */
  @NonNull
  private final ConstraintLayout mboundView0 ;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each id maps to its slot index; changing one here without changing the matching cast moves a
    // view into the wrong field or fails the cast.
    sViewsWithIds.put(R.id.auth_back, 1);
    sViewsWithIds.put(R.id.scroll_view, 2);
    sViewsWithIds.put(R.id.auth_title, 3);
    sViewsWithIds.put(R.id.auth_fields, 4);
    sViewsWithIds.put(R.id.text_label, 5);
    sViewsWithIds.put(R.id.check_button, 6);
    sViewsWithIds.put(R.id.text_policy_link, 7);
    sViewsWithIds.put(R.id.auth_panel, 8);
    sViewsWithIds.put(R.id.text_view_state, 9);
    sViewsWithIds.put(R.id.profile_progress_indigo, 10);
    sViewsWithIds.put(R.id.container_google, 11);
    sViewsWithIds.put(R.id.facebook_button_dummy, 12);
    sViewsWithIds.put(R.id.card_view_facebook, 13);
    sViewsWithIds.put(R.id.text_view_moment, 14);
    sViewsWithIds.put(R.id.container_facebook, 15);
    sViewsWithIds.put(R.id.text_view_instruction, 16);
    sViewsWithIds.put(R.id.text_link_github, 17);
  }


  public SigningBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 18 slots: the root plus seventeen ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private SigningBindingImpl(DataBindingComponent bindingComponent, View root,
      Object [] bindings) {
    // Arguments follow the parent's parameter order; slot 1 (auth_back) comes first as an
    // ImageView, and slot 6 (check_button) is passed fourth as the CheckBox.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.CheckBox) bindings[6]
        , (me.valnerix.noteit.presentation.component.SigningFields) bindings[4]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.ProgressBar) bindings[14]
        , (android.widget.ProgressBar) bindings[10]
        , (android.widget.ScrollView) bindings[2]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        );
    // Slot 0 is the root view of the inflated layout.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view for later lookup.
    setRootTag(root);
    // Marks the binding dirty and asks for the first pass.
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
    // Comes after the flag is set, so the scheduled pass finds the pending state.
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
