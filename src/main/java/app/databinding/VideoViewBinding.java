/*
 * Declares typed references to the views of the video_view layout, plus static inflate methods
 * that produce a binding for it. The layout combines a media3 PlayerView, overlay and control
 * images, and a small progress bar with two included layouts. Each included layout is exposed as
 * its own binding rather than as a view. inflate passes the layout id to
 * ViewDataBinding.inflateInternal, which inflates the layout and returns its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import me.valnerix.noteit.R;

/**
 * Binding for R.layout.video_view.
 */
public abstract class VideoViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout parentVideoView;

  /**
   * A media3 PlayerView. Playback and player attachment are handled outside this binding.
   */
  @NonNull
  public final PlayerView videoView;

  @NonNull
  public final View topOverlay;

  @NonNull
  public final ImageView imagePlay;

  @NonNull
  public final ImageView imageFastForward;

  @NonNull
  public final ProgressBar progressBarVideoDisplaySmall;

  /**
   * Nested binding of the included processing layout; its views are reached through its fields.
   */
  @NonNull
  public final LayoutProcessingBinding includedProcessingLayout;

  /**
   * Nested binding of the included timeline-processing layout, kept separate from
   * includedProcessingLayout.
   */
  @NonNull
  public final LayoutTimelineProcessingBinding includedTimelineProcessingLayout;

  /**
   * Subclasses pass views already found in the inflated tree. _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  protected VideoViewBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull FrameLayout parentVideoView,
      @NonNull PlayerView videoView,
      @NonNull View topOverlay,
      @NonNull ImageView imagePlay,
      @NonNull ImageView imageFastForward,
      @NonNull ProgressBar progressBarVideoDisplaySmall,
      @NonNull LayoutProcessingBinding includedProcessingLayout,
      @NonNull LayoutTimelineProcessingBinding includedTimelineProcessingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parentVideoView = parentVideoView;
    this.videoView = videoView;
    this.topOverlay = topOverlay;
    this.imagePlay = imagePlay;
    this.imageFastForward = imageFastForward;
    this.progressBarVideoDisplaySmall = progressBarVideoDisplaySmall;
    this.includedProcessingLayout = includedProcessingLayout;
    this.includedTimelineProcessingLayout = includedTimelineProcessingLayout;
  }

  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. When attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.video_view, root, attachToRoot, component);
  }

  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
