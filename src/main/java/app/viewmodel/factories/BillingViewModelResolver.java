package app.viewmodel.factories;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class BillingViewModelResolver implements Factory {
  public static String resolveBillingViewModelName() {
    // The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything but a String.
    return (String) Preconditions.checkNotNullFromProvides(BillingViewModelName.getBillingViewModelName());
  }
}
