/*
 * Holds ten view references for a friends row: three LinearLayouts, three FriendComponent views, a
 * separator View and three TextViews. Each is assigned once in the constructor from views a
 * subclass supplies. Parameters match fields by name and order, and the class adds nothing beyond
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.valnerix.noteit.presentation.component.FriendComponent;

public abstract class FriendsRowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout friendsContainer;

  @NonNull
  public final LinearLayout pendingContainer;

  @NonNull
  public final LinearLayout requestsContainer;

  @NonNull
  public final FriendComponent firstFriend;

  @NonNull
  public final FriendComponent secondFriend;

  @NonNull
  public final FriendComponent thirdFriend;

  /**
   * Typed as plain View, so any view type in that position can be passed.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final TextView countLabel;

  @NonNull
  public final TextView headerLabel;

  protected FriendsRowBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull LinearLayout friendsContainer,
      @NonNull LinearLayout pendingContainer, @NonNull LinearLayout requestsContainer,
      @NonNull FriendComponent firstFriend, @NonNull FriendComponent secondFriend,
      @NonNull FriendComponent thirdFriend, @NonNull View separatorView,
      @NonNull TextView emptyLabel, @NonNull TextView countLabel, @NonNull TextView headerLabel) {
    // _localFieldCount goes through unchanged for ViewDataBinding to size its observed-field
    // tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.friendsContainer = friendsContainer;
    this.pendingContainer = pendingContainer;
    this.requestsContainer = requestsContainer;
    this.firstFriend = firstFriend;
    this.secondFriend = secondFriend;
    this.thirdFriend = thirdFriend;
    this.separatorView = separatorView;
    this.emptyLabel = emptyLabel;
    this.countLabel = countLabel;
    this.headerLabel = headerLabel;
  }
}
