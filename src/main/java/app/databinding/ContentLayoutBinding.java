/*
 * Abstract holder for the views of a screen with header, list, grid and footer areas. It keeps
 * twenty-three non-null final references, one of which is the binding of an included layout rather
 * than a view. A subclass constructor chooses the view for each field from its mapped slots; this
 * class has no inflate methods. It holds two RecyclerViews (videoList and gridVideos) and two
 * ProgressBars (loadingBar and progressBar), so code using them must pick the right one by field
 * name.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ConstraintLayout emptyStateLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final ConstraintLayout listLayout;

  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final LinearLayout resultsLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * Holds a binding, not a view; the included layout's views are reached through that binding's
   * own fields.
   */
  @NonNull
  public final RootLayoutBaseBinding noResultsBinding;

  @NonNull
  public final TextView noResultsText;

  @NonNull
  public final ImageView closeButton;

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
   * Twenty-three views follow the three base arguments, in the same order as the fields. Several
   * share a type, such as searchLayout and listLayout, so a swapped argument still compiles but
   * stores the wrong view.
   */
  protected ContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnail, ConstraintLayout headerLayout, LinearLayout actionRow,
      ConstraintLayout contentLayout, LinearLayout bottomBar, ConstraintLayout emptyStateLayout,
      TextView titleText, ConstraintLayout searchLayout, ConstraintLayout listLayout,
      RecyclerView videoList, ConstraintLayout footerLayout, LinearLayout resultsLayout,
      TextView statusText, ProgressBar loadingBar, RootLayoutBaseBinding noResultsBinding,
      TextView noResultsText, ImageView closeButton, LinearLayout mainContainer,
      LinearLayout cellContainer, FrameLayout containerGrid, RecyclerView gridVideos,
      ProgressBar progressBar, TextView btnDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.headerLayout = headerLayout;
    this.actionRow = actionRow;
    this.contentLayout = contentLayout;
    this.bottomBar = bottomBar;
    this.emptyStateLayout = emptyStateLayout;
    this.titleText = titleText;
    this.searchLayout = searchLayout;
    this.listLayout = listLayout;
    this.videoList = videoList;
    this.footerLayout = footerLayout;
    this.resultsLayout = resultsLayout;
    this.statusText = statusText;
    this.loadingBar = loadingBar;
    this.noResultsBinding = noResultsBinding;
    this.noResultsText = noResultsText;
    this.closeButton = closeButton;
    this.mainContainer = mainContainer;
    this.cellContainer = cellContainer;
    this.containerGrid = containerGrid;
    this.gridVideos = gridVideos;
    this.progressBar = progressBar;
    this.btnDone = btnDone;
  }

}
