package app.viewmodel.factories;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class AddFriendsViewModelResolver implements Factory {
  public static String resolveAddFriendsViewModelName() {
    // The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything but a String.
    return (String) Preconditions.checkNotNullFromProvides(AddFriendsViewModelName.getAddFriendsViewModelName());
  }
}
