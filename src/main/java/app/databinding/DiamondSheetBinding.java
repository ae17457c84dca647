/*
 * Abstract binding for bottom_sheet_diamond_ai that holds four views in final fields. The fields
 * are filled once by the constructor when a subclass such as DiamondSheetBindingImpl calls it with
 * views it has already found in the inflated tree. The static inflate methods hand the layout id
 * to ViewDataBinding.inflateInternal, which inflates the layout and returns the binding created
 * for it.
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
 * Binding for R.layout.bottom_sheet_diamond_ai.
 */
public abstract class DiamondSheetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView btnSeeMore;

  /**
   * _localFieldCount goes to ViewDataBinding to size its table of observed fields;
   * DiamondSheetBindingImpl passes 0.
   */
  protected DiamondSheetBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull ConstraintLayout parent,
      @NonNull TextView btnBuy,
      @NonNull TextView txtHint,
      @NonNull TextView btnSeeMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parent = parent;
    this.btnBuy = btnBuy;
    this.txtHint = txtHint;
    this.btnSeeMore = btnSeeMore;
  }

  @NonNull
  public static DiamondSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_diamond_ai, root, attachToRoot, component);
  }

  @NonNull
  public static DiamondSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component when the caller has none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
