/*
 * Holds non-null references to the views of a loading layout: a list, its container, a progress
 * bar and an icon. A subclass passes the four views to the protected constructor, which stores
 * each one in a final field. Nothing in this class changes those views afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListLoadingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView loadingList;

  @NonNull
  public final ConstraintLayout loadingContainer;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ImageView loadingIcon;

  /**
   * Arguments are stored in the same order they arrive; two of them share no type, so a swap would
   * not compile, but a subclass must still pass the right instances.
   */
  protected ListLoadingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull RecyclerView loadingList, @NonNull ConstraintLayout loadingContainer,
      @NonNull ProgressBar loadingProgress, @NonNull ImageView loadingIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingList = loadingList;
    this.loadingContainer = loadingContainer;
    this.loadingProgress = loadingProgress;
    this.loadingIcon = loadingIcon;
  }
}
