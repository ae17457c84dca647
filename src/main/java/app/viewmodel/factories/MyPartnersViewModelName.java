/*
 * Returns MyPartnersViewModel's package-qualified class name as a fixed string;
 * MyPartnersViewModelResolver null-checks it.
 */
package app.viewmodel.factories;

public abstract class MyPartnersViewModelName {
  public static String getMyPartnersViewModelName() {
    return "me.valnerix.noteit.presentation.viewmodel.MyPartnersViewModel";
  }
}
