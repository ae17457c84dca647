/*
 * Gives typed access to the views of the layout_timeline_processing layout, which are a
 * LinearLayout container, a panel TextView and ImageView, a ProgressBar and a TextView held as
 * btnEnd, and inflates that layout. A subclass finds the five views and passes them to the
 * protected constructor, which keeps them in final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import me.valnerix.noteit.R;

/**
 * Binding for R.layout.layout_timeline_processing.
 */
public abstract class LayoutTimelineProcessingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout processingParent;

  @NonNull
  public final TextView panelText;

  @NonNull
  public final ProgressBar progressBarVideoProcessing;

  @NonNull
  public final TextView btnEnd;

  @NonNull
  public final android.widget.ImageView panelImage;

  /**
   * Views are stored in the order given; _localFieldCount goes to ViewDataBinding to size its
   * observed-field tracking.
   */
  protected LayoutTimelineProcessingBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull LinearLayout processingParent,
      @NonNull TextView panelText,
      @NonNull ProgressBar progressBarVideoProcessing,
      @NonNull TextView btnEnd,
      @NonNull android.widget.ImageView panelImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.processingParent = processingParent;
    this.panelText = panelText;
    this.progressBarVideoProcessing = progressBarVideoProcessing;
    this.btnEnd = btnEnd;
    this.panelImage = panelImage;
  }

  @NonNull
  public static LayoutTimelineProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_timeline_processing and returns it cast to this type. If a different binding
    // class is registered for the layout, the cast throws ClassCastException.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_timeline_processing, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTimelineProcessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
