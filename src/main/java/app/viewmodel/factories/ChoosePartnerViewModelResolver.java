package app.viewmodel.factories;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class ChoosePartnerViewModelResolver implements Factory {
  public static String resolveChoosePartnerViewModelName() {
    // The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything but a String.
    return (String) Preconditions.checkNotNullFromProvides(ChoosePartnerViewModelName.getChoosePartnerViewModelName());
  }
}
