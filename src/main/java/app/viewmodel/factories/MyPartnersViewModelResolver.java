package app.viewmodel.factories;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class MyPartnersViewModelResolver implements Factory {
  public static String resolveMyPartnersViewModelName() {
    // The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything but a String.
    return (String) Preconditions.checkNotNullFromProvides(MyPartnersViewModelName.getMyPartnersViewModelName());
  }
}
