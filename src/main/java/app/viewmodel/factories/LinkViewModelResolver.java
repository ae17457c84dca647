package app.viewmodel.factories;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class LinkViewModelResolver implements Factory {
  public static String resolveLinkViewModelName() {
    // The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything but a String.
    return (String) Preconditions.checkNotNullFromProvides(LinkViewModelName.getLinkViewModelName());
  }
}
