/*
 * Builds a ThemeViewModel from the theme settings repository and the feature flags, in that order.
 * Every call returns a new instance.
 */
package app.viewmodel.factories;

import app.notes.ThemeSettingsRepository;
import app.prefs.FeatureFlags;

import me.valnerix.noteit.presentation.viewmodel.ThemeViewModel;

import dagger.internal.Factory;

public abstract class ThemeViewModelFactory implements Factory {
  public static ThemeViewModel createThemeViewModel(final ThemeSettingsRepository themeSource,
      final FeatureFlags featureFlags) {
    return new ThemeViewModel(themeSource, featureFlags);
  }
}
