/*
 * Returns ShareViewModel's package-qualified class name as a fixed string; ShareViewModelResolver
 * null-checks it.
 */
package app.viewmodel.factories;

public abstract class ShareViewModelName {
  public static String getShareViewModelName() {
    return "me.valnerix.noteit.presentation.viewmodel.ShareViewModel";
  }
}
