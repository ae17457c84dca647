/*
 * Declares the binding type for the AI styles bottom sheet, whose only exposed view is the styles
 * RecyclerView. Its static inflate methods build R.layout.bottom_sheet_ai_styles; the shorter one
 * fills in the default binding component.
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
 * Binding for R.layout.bottom_sheet_ai_styles.
 */
public abstract class AiStyleSheetBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerStyles;

  /**
   * recyclerStyles is looked up by the subclass and passed in, so it is non-null from
   * construction.
   */
  protected AiStyleSheetBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull RecyclerView recyclerStyles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerStyles = recyclerStyles;
  }

  @NonNull
  public static AiStyleSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated sheet to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_ai_styles, root, attachToRoot, component);
  }

  @NonNull
  public static AiStyleSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
