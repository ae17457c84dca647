/*
 * Declares the video-share screen's views as final fields and provides methods to inflate that
 * layout. A subclass finds the views and hands them to the protected constructor in parameter
 * order. inflate passes the video-share layout to ViewDataBinding.inflateInternal, and the shorter
 * overload supplies DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import me.valnerix.noteit.R;
import me.valnerix.noteit.presentation.component.NoteitVideoView;

/**
 * Binding for R.layout.fragment_video_share.
 */
public abstract class FragmentVideoShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final NoteitVideoView noteitVideoView;

  @NonNull
  public final ImageView imageDrawable;

  @NonNull
  public final TextView btnEditVideo;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final ProgressBar progressBarSpinner;

  @NonNull
  public final TextView shareLabel;

  @NonNull
  public final Spinner sharePickerSpinner;

  @NonNull
  public final RecyclerView shareRecycler;

  /**
   * FragmentVideoShareBindingImpl passes slots 1 to 9 in exactly this order. The two ImageViews
   * and the two TextViews could be swapped without a compile error.
   */
  protected FragmentVideoShareBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull ImageView btnBack,
      @NonNull NoteitVideoView noteitVideoView,
      @NonNull ImageView imageDrawable,
      @NonNull TextView btnEditVideo,
      @NonNull FrameLayout loadingContainer,
      @NonNull ProgressBar progressBarSpinner,
      @NonNull TextView shareLabel,
      @NonNull Spinner sharePickerSpinner,
      @NonNull RecyclerView shareRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.noteitVideoView = noteitVideoView;
    this.imageDrawable = imageDrawable;
    this.btnEditVideo = btnEditVideo;
    this.loadingContainer = loadingContainer;
    this.progressBarSpinner = progressBarSpinner;
    this.shareLabel = shareLabel;
    this.sharePickerSpinner = sharePickerSpinner;
    this.shareRecycler = shareRecycler;
  }

  @NonNull
  public static FragmentVideoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding is returned from inflateInternal and typed through its generic return.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_video_share, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
