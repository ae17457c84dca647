/*
 * Returns ContactsViewModel's package-qualified class name as a fixed string;
 * ContactsViewModelResolver null-checks it.
 */
package app.viewmodel.factories;

public abstract class ContactsViewModelName {
  public static String getContactsViewModelName() {
    return "me.valnerix.noteit.presentation.viewmodel.ContactsViewModel";
  }
}
