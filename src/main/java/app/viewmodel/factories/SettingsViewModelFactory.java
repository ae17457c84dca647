/*
 * Builds a SettingsViewModel from a SignInViewModel, the partner link repository and the settings
 * repository, in that order. Each call returns a new instance and checks no argument.
 */
package app.viewmodel.factories;

import app.notes.SignInViewModel;
import app.notes.PartnerLinkRepository;
import app.notes.SettingsRepository;

import me.valnerix.noteit.presentation.viewmodel.SettingsViewModel;

import dagger.internal.Factory;

public abstract class SettingsViewModelFactory implements Factory {
  public static SettingsViewModel createSettingsViewModel(final SignInViewModel signInViewModel,
      final PartnerLinkRepository authSource, final SettingsRepository settingsRepository) {
    return new SettingsViewModel(signInViewModel, authSource, settingsRepository);
  }
}
