/*
 * Returns ProcessVideoViewModel's package-qualified class name as a fixed string;
 * ProcessVideoViewModelResolver null-checks it.
 */
package app.viewmodel.factories;

public abstract class ProcessVideoViewModelName {
  public static String getProcessVideoViewModelName() {
    return "me.valnerix.noteit.presentation.viewmodel.ProcessVideoViewModel";
  }
}
