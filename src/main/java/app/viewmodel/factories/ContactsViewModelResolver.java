package app.viewmodel.factories;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class ContactsViewModelResolver implements Factory {
  public static String resolveContactsViewModelName() {
    // The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything but a String.
    return (String) Preconditions.checkNotNullFromProvides(ContactsViewModelName.getContactsViewModelName());
  }
}
