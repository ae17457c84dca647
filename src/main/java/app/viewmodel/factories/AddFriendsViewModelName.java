/*
 * Returns AddFriendsViewModel's package-qualified class name as a fixed string;
 * AddFriendsViewModelResolver null-checks it.
 */
package app.viewmodel.factories;

public abstract class AddFriendsViewModelName {
  public static String getAddFriendsViewModelName() {
    return "me.valnerix.noteit.presentation.viewmodel.AddFriendsViewModel";
  }
}
