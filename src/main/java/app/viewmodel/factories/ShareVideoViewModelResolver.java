package app.viewmodel.factories;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class ShareVideoViewModelResolver implements Factory {
  public static String resolveShareVideoViewModelName() {
    // The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything but a String.
    return (String) Preconditions.checkNotNullFromProvides(ShareVideoViewModelName.getShareVideoViewModelName());
  }
}
