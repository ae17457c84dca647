/*
 * Returns ShareVideoViewModel's package-qualified class name as a fixed string;
 * ShareVideoViewModelResolver null-checks it.
 */
package app.viewmodel.factories;

public abstract class ShareVideoViewModelName {
  public static String getShareVideoViewModelName() {
    return "me.valnerix.noteit.presentation.viewmodel.ShareVideoViewModel";
  }
}
