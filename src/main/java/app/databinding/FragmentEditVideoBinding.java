/*
 * Abstract binding for R.layout.fragment_edit_video. It holds five final view fields plus
 * recyclerEmptyState, which is a nested RootLayoutBaseBinding rather than a view. A subclass such
 * as FragmentEditVideoBindingImpl finds all six in the inflated tree and passes them to the
 * constructor. The inflate methods go through ViewDataBinding.inflateInternal with the layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import me.valnerix.noteit.R;

/**
 * Binding for R.layout.fragment_edit_video.
 */
public abstract class FragmentEditVideoBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnReset;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView gridVideos;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The nested layout's views sit behind this binding's own fields. FragmentEditVideoBindingImpl
   * drives its pending work by forwarding invalidateAll, hasPendingBindings and executeBindings to
   * it.
   */
  @NonNull
  public final RootLayoutBaseBinding recyclerEmptyState;

  protected FragmentEditVideoBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull TextView btnReset,
      @NonNull TextView btnDone,
      @NonNull FrameLayout container,
      @NonNull RecyclerView gridVideos,
      @NonNull ProgressBar progressBar,
      @NonNull RootLayoutBaseBinding recyclerEmptyState) {
    // Stores _root and sizes the observed-field table before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReset = btnReset;
    this.btnDone = btnDone;
    this.container = container;
    this.gridVideos = gridVideos;
    this.progressBar = progressBar;
    this.recyclerEmptyState = recyclerEmptyState;
  }

  @NonNull
  public static FragmentEditVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_edit_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form of the method above.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
