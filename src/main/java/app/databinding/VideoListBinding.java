/*
 * Abstract holder of thirteen final references for a list layout: twelve views and the binding of
 * an included layout. All are set once by a subclass constructor. Unlike ContentLayoutBinding,
 * listLayout here is a RelativeLayout and actionRow a ConstraintLayout, so the two classes are not
 * interchangeable even where field names match.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class VideoListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout actionRow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout emptyStateLayout;

  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final RelativeLayout listLayout;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * A binding, not a view; the included layout's views are reached through its fields.
   */
  @NonNull
  public final RootLayoutBaseBinding noResultsBinding;

  @NonNull
  public final TextView noResultsText;

  @NonNull
  public final ImageView closeButton;

  /**
   * Arguments must follow field order. Several ConstraintLayout parameters sit side by side, so a
   * swap still compiles but stores the wrong view.
   */
  protected VideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnail, ConstraintLayout headerLayout, ConstraintLayout actionRow,
      TextView titleText, ConstraintLayout contentLayout, ConstraintLayout emptyStateLayout,
      RecyclerView videoList, ConstraintLayout searchLayout, RelativeLayout listLayout,
      ProgressBar loadingBar, RootLayoutBaseBinding noResultsBinding, TextView noResultsText,
      ImageView closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.headerLayout = headerLayout;
    this.actionRow = actionRow;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.emptyStateLayout = emptyStateLayout;
    this.videoList = videoList;
    this.searchLayout = searchLayout;
    this.listLayout = listLayout;
    this.loadingBar = loadingBar;
    this.noResultsBinding = noResultsBinding;
    this.noResultsText = noResultsText;
    this.closeButton = closeButton;
  }

}
