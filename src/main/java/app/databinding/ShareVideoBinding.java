/*
 * Gives typed, final references to the nine id-carrying views of bottom_sheet_share_video. They
 * are a NoteitVideoView, an ImageView, three TextViews, a FrameLayout with a ProgressBar, a
 * Spinner and a RecyclerView. A generated subclass supplies them in order through the protected
 * constructor. The inflate methods create the layout through the data binding library and return
 * it typed as this class, whatever concrete class the library picks.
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
 * Binding for R.layout.bottom_sheet_share_video.
 */
public abstract class ShareVideoBinding extends ViewDataBinding {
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
  public final TextView txtShare;

  @NonNull
  public final TextView txtVideoSpeed;

  @NonNull
  public final Spinner sharePickerSpinner;

  @NonNull
  public final RecyclerView shareList;

  /**
   * Receives the views in slot order from the subclass. Each must be the layout's view of that id
   * and type, since the final fields are set only here. _localFieldCount is passed on to the base
   * class.
   */
  protected ShareVideoBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount,
      @NonNull NoteitVideoView noteitVideoView,
      @NonNull ImageView imageDrawable,
      @NonNull TextView btnEditVideo,
      @NonNull FrameLayout loadingContainer,
      @NonNull ProgressBar progressBarSpinner,
      @NonNull TextView txtShare,
      @NonNull TextView txtVideoSpeed,
      @NonNull Spinner sharePickerSpinner,
      @NonNull RecyclerView shareList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noteitVideoView = noteitVideoView;
    this.imageDrawable = imageDrawable;
    this.btnEditVideo = btnEditVideo;
    this.loadingContainer = loadingContainer;
    this.progressBarSpinner = progressBarSpinner;
    this.txtShare = txtShare;
    this.txtVideoSpeed = txtVideoSpeed;
    this.sharePickerSpinner = sharePickerSpinner;
    this.shareList = shareList;
  }

  /**
   * Inflates bottom_sheet_share_video under root, attaching only when attachToRoot is true, with
   * the supplied binding component.
   */
  @NonNull
  public static ShareVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_share_video, root, attachToRoot, component);
  }

  /**
   * Shorthand that uses DataBindingUtil's default component.
   */
  @NonNull
  public static ShareVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
