/*
 * Returns ThemeViewModel's package-qualified class name as a fixed string; ThemeViewModelResolver
 * null-checks it.
 */
package app.viewmodel.factories;

public abstract class ThemeViewModelName {
  public static String getThemeViewModelName() {
    return "me.valnerix.noteit.presentation.viewmodel.ThemeViewModel";
  }
}
