/*
 * Declares typed references to the views of the bottom_sheet_video_edit layout, plus static
 * inflate methods that produce a binding for it. inflate passes the layout id to
 * ViewDataBinding.inflateInternal, which inflates the layout and returns its binding. The fields
 * are final, so each binding points at one view tree for its whole life.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import me.valnerix.noteit.R;

/**
 * Binding for R.layout.bottom_sheet_video_edit.
 */
public abstract class VideoEditBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final LinearLayout cellContainer;

  @NonNull
  public final FrameLayout containerGrid;

  @NonNull
  public final RecyclerView gridVideos;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView btnDone;

  /**
   * This is the binding of an included layout, not a view. Its child views are reached through
   * that binding's own fields.
   */
  @NonNull
  public final RootLayoutBaseBinding recyclerEmptyState;

  /**
   * Only subclasses call this, passing views already found in the inflated tree. _localFieldCount
   * is handed unchanged to ViewDataBinding as the number of observed fields.
   */
  protected VideoEditBottomSheetBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull LinearLayout mainContainer,
      @NonNull LinearLayout cellContainer,
      @NonNull FrameLayout containerGrid,
      @NonNull RecyclerView gridVideos,
      @NonNull ProgressBar progressBar,
      @NonNull TextView btnDone,
      @NonNull RootLayoutBaseBinding recyclerEmptyState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContainer = mainContainer;
    this.cellContainer = cellContainer;
    this.containerGrid = containerGrid;
    this.gridVideos = gridVideos;
    this.progressBar = progressBar;
    this.btnDone = btnDone;
    this.recyclerEmptyState = recyclerEmptyState;
  }

  @NonNull
  public static VideoEditBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. When attachToRoot is true the inflated tree is added to root; otherwise
    // root only supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_video_edit, root, attachToRoot, component);
  }

  @NonNull
  public static VideoEditBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
