/*
 * Exposes the single RecyclerView of the share action sheet as a final field, plus factories that
 * inflate that sheet's layout. Inflation goes through the data binding library, which creates the
 * concrete subclass and passes the found list into the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import me.valnerix.noteit.R;

/**
 * Binding for R.layout.bottom_sheet_share_action.
 */
public abstract class BottomSheetShareActionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView shareList;

  /**
   * Called by subclasses with the list already found by id; the field count goes unchanged to
   * ViewDataBinding.
   */
  protected BottomSheetShareActionBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull RecyclerView shareList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareList = shareList;
  }

  @NonNull
  public static BottomSheetShareActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_share_action, root, attachToRoot, component);
  }

  /**
   * Falls back to DataBindingUtil's default component, which may be null.
   */
  @NonNull
  public static BottomSheetShareActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
