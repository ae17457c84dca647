/*
 * Returns SettingsViewModel's package-qualified class name as a fixed string;
 * SettingsViewModelResolver null-checks it.
 */
package app.viewmodel.factories;

public abstract class SettingsViewModelName {
  public static String getSettingsViewModelName() {
    return "me.valnerix.noteit.presentation.viewmodel.SettingsViewModel";
  }
}
