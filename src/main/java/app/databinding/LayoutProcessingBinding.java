/*
 * Exposes the processing overlay's LinearLayout container and ProgressBar, and inflates
 * layout_processing. LayoutProcessingBindingImpl finds both views and passes them to the
 * constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import me.valnerix.noteit.R;

/**
 * Binding for R.layout.layout_processing.
 */
public abstract class LayoutProcessingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout processingParent;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Stores the container, then the progress bar; both are final and non-null after binding.
   */
  protected LayoutProcessingBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull LinearLayout processingParent,
      @NonNull ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.processingParent = processingParent;
    this.progressBar = progressBar;
  }

  @NonNull
  public static LayoutProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_processing and casts the result to this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_processing, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
