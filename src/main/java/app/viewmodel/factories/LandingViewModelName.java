/*
 * Returns LandingViewModel's package-qualified class name as a fixed string;
 * LandingViewModelResolver null-checks it.
 */
package app.viewmodel.factories;

public abstract class LandingViewModelName {
  public static String getLandingViewModelName() {
    return "me.valnerix.noteit.presentation.viewmodel.LandingViewModel";
  }
}
