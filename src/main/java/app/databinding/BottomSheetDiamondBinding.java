/*
 * Declares the binding type for the diamond bottom sheet. It exposes a ConstraintLayout named
 * parent, the become-diamond button and the terms text, all non-null, which the subclass looks up
 * and passes in. Its static inflate methods build R.layout.bottom_sheet_diamond; the shorter one
 * fills in the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import me.valnerix.noteit.R;

/**
 * Binding for R.layout.bottom_sheet_diamond.
 */
public abstract class BottomSheetDiamondBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView btnBecomeDiamond;

  @NonNull
  public final TextView txtTerms;

  /**
   * The constructor arguments follow the same order as the fields, and the subclass passes the
   * views in that order from its mapped slots.
   */
  protected BottomSheetDiamondBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull ConstraintLayout parent,
      @NonNull TextView btnBecomeDiamond,
      @NonNull TextView txtTerms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parent = parent;
    this.btnBecomeDiamond = btnBecomeDiamond;
    this.txtTerms = txtTerms;
  }

  @NonNull
  public static BottomSheetDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated sheet to root only when attachToRoot is true, and returns its binding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_diamond, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
