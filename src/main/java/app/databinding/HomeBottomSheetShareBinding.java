/*
 * Exposes the single ViewPager2 of the home share sheet and inflates that layout. The concrete
 * subclass created by the data-binding mapper locates the pager and passes it to the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import me.valnerix.noteit.R;

/**
 * Binding for R.layout.home_bottom_sheet_share.
 */
public abstract class HomeBottomSheetShareBinding extends ViewDataBinding {
  /**
   * The pager found by R.id.viewPager; it is non-null after binding because the constructor
   * requires it.
   */
  @NonNull
  public final ViewPager2 viewPager;

  protected HomeBottomSheetShareBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  /**
   * Inflates home_bottom_sheet_share. The result is cast to this class, so a layout that resolves
   * to another binding type throws ClassCastException.
   */
  @NonNull
  public static HomeBottomSheetShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.home_bottom_sheet_share, root, attachToRoot, component);
  }

  @NonNull
  public static HomeBottomSheetShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
