/*
 * Holds nineteen view references for a video-note layout, each assigned once in the constructor
 * from views a subclass supplies, and adds nothing beyond ViewDataBinding. Parameters match fields
 * by name and order, so the slot a subclass picks for each argument decides which view each field
 * holds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import me.valnerix.noteit.presentation.component.NoteitVideoView;

public abstract class VideoNoteBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final ImageView thumbnailImage;

  /**
   * Typed as MaterialCardView from the Material Components library, so a subclass must pass that
   * type, not a plain CardView.
   */
  @NonNull
  public final MaterialCardView videoCard;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout middleLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * playIcon is an AppCompatImageView while muteIcon, thumbnailImage and fullscreenIcon are plain
   * ImageViews; each cast in a subclass must match its declared type.
   */
  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final ImageView muteIcon;

  @NonNull
  public final ConstraintLayout overlayLayout;

  /**
   * Exposed with its own type, so callers reach NoteitVideoView methods without a cast.
   */
  @NonNull
  public final NoteitVideoView videoView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A second ProgressBar next to progressBar; the two are separate views of the same type, so a
   * subclass can swap them without any cast failing.
   */
  @NonNull
  public final ProgressBar bufferingBar;

  /**
   * A Spinner shows its choices only once an adapter is set on it; nothing in this class supplies
   * one.
   */
  @NonNull
  public final Spinner qualitySpinner;

  @NonNull
  public final ImageView fullscreenIcon;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView statusText;

  protected VideoNoteBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull RecyclerView videoList, @NonNull ImageView thumbnailImage,
      @NonNull MaterialCardView videoCard, @NonNull ConstraintLayout topLayout,
      @NonNull ConstraintLayout middleLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull AppCompatImageView playIcon, @NonNull ConstraintLayout controlsLayout,
      @NonNull ImageView muteIcon, @NonNull ConstraintLayout overlayLayout,
      @NonNull NoteitVideoView videoView, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar bufferingBar, @NonNull Spinner qualitySpinner,
      @NonNull ImageView fullscreenIcon, @NonNull TextView durationText,
      @NonNull TextView positionText, @NonNull TextView titleText, @NonNull TextView statusText) {
    // The observed-field count goes to ViewDataBinding unchanged; the nineteen assignments that
    // follow only store references and run no view code.
    super(_bindingComponent, _root, _localFieldCount);
    this.videoList = videoList;
    this.thumbnailImage = thumbnailImage;
    this.videoCard = videoCard;
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.bottomLayout = bottomLayout;
    this.playIcon = playIcon;
    this.controlsLayout = controlsLayout;
    this.muteIcon = muteIcon;
    this.overlayLayout = overlayLayout;
    this.videoView = videoView;
    this.progressBar = progressBar;
    this.bufferingBar = bufferingBar;
    this.qualitySpinner = qualitySpinner;
    this.fullscreenIcon = fullscreenIcon;
    this.durationText = durationText;
    this.positionText = positionText;
    this.titleText = titleText;
    this.statusText = statusText;
  }
}
