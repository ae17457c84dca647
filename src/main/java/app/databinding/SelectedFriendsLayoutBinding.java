/*
 * Holds the views of the friends-selection layout as non-null final fields.
 * SelectedFriendsBindingImpl fills them from its mapped array, in this constructor's parameter
 * order. Nothing here updates the views; showing the progress bar, the count or list items is left
 * to the code that holds the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.valnerix.noteit.presentation.component.SelectedFriendsComponent;

public abstract class SelectedFriendsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout friendsContainer;

  @NonNull
  public final LinearLayout selectedContainer;

  @NonNull
  public final ConstraintLayout friendsHeader;

  /**
   * A custom component view, kept typed so its own methods need no cast.
   */
  @NonNull
  public final SelectedFriendsComponent selectedFriendsView;

  @NonNull
  public final LinearLayout friendsFooter;

  /**
   * In SelectedFriendsBindingImpl this field receives the layout's root view, slot 0.
   */
  @NonNull
  public final ConstraintLayout friendsEmptyContainer;

  @NonNull
  public final ProgressBar friendsProgress;

  @NonNull
  public final RecyclerView friendsList;

  /**
   * The title and count share the TextView type, so only their constructor position tells them
   * apart.
   */
  @NonNull
  public final TextView friendsTitle;

  @NonNull
  public final TextView friendsCount;

  /**
   * Three LinearLayouts, two ConstraintLayouts and two TextViews share types here, so a swapped
   * argument compiles but binds the wrong view.
   */
  protected SelectedFriendsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull LinearLayout friendsContainer, @NonNull LinearLayout selectedContainer,
      @NonNull ConstraintLayout friendsHeader, @NonNull SelectedFriendsComponent selectedFriendsView,
      @NonNull LinearLayout friendsFooter, @NonNull ConstraintLayout friendsEmptyContainer,
      @NonNull ProgressBar friendsProgress, @NonNull RecyclerView friendsList,
      @NonNull TextView friendsTitle, @NonNull TextView friendsCount) {
    // The field count is passed on to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.friendsContainer = friendsContainer;
    this.selectedContainer = selectedContainer;
    this.friendsHeader = friendsHeader;
    this.selectedFriendsView = selectedFriendsView;
    this.friendsFooter = friendsFooter;
    this.friendsEmptyContainer = friendsEmptyContainer;
    this.friendsProgress = friendsProgress;
    this.friendsList = friendsList;
    this.friendsTitle = friendsTitle;
    this.friendsCount = friendsCount;
  }
}
