/*
 * Builds a PermissionViewModel from the settings repository, the contact suggestions repository
 * and the session manager, passed in that order; each call makes a new instance.
 */
package app.viewmodel.factories;

import app.notes.SettingsRepository;
import app.notes.ContactSuggestionsRepository;
import app.widget.SessionManager;

import me.valnerix.noteit.presentation.viewmodel.PermissionViewModel;

import dagger.internal.Factory;

public abstract class PermissionViewModelFactory implements Factory {
  public static PermissionViewModel createPermissionViewModel(final SettingsRepository settingsRepository,
      final ContactSuggestionsRepository contactsRepository, final SessionManager sessionManager) {
    return new PermissionViewModel(settingsRepository, contactsRepository, sessionManager);
  }
}
