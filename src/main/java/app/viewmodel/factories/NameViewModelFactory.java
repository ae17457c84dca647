/*
 * Builds a NameViewModel from the profile repository and the session preferences, passed in that
 * order, with a new instance each call.
 */
package app.viewmodel.factories;

import app.notes.ProfileRepositoryImpl;
import app.prefs.SessionPreferences;

import me.valnerix.noteit.presentation.viewmodel.NameViewModel;

import dagger.internal.Factory;

public abstract class NameViewModelFactory implements Factory {
  public static NameViewModel createNameViewModel(final ProfileRepositoryImpl profileRepository,
      final SessionPreferences sessionPrefs) {
    return new NameViewModel(profileRepository, sessionPrefs);
  }
}
