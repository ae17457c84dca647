/*
 * Returns LinkViewModel's package-qualified class name as a fixed string; LinkViewModelResolver
 * null-checks it.
 */
package app.viewmodel.factories;

public abstract class LinkViewModelName {
  public static String getLinkViewModelName() {
    return "me.valnerix.noteit.presentation.viewmodel.LinkViewModel";
  }
}
