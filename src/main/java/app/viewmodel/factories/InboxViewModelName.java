/*
 * Returns InboxViewModel's package-qualified class name as a fixed string; InboxViewModelResolver
 * null-checks it.
 */
package app.viewmodel.factories;

public abstract class InboxViewModelName {
  public static String getInboxViewModelName() {
    return "me.valnerix.noteit.presentation.viewmodel.InboxViewModel";
  }
}
