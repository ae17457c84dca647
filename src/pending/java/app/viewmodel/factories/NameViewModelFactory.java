package app.viewmodel.factories;

import app.notes.ProfileRepositoryImpl;
import app.prefs.SessionPreferences;

import me.valnerix.noteit.presentation.viewmodel.NameViewModel;

import U7.d_2;

public abstract class NameViewModelFactory implements d_2 {
  /**
   * Each call makes a new NameViewModel from the profile repository and session preferences.
   */
  public static NameViewModel createNameViewModel(final ProfileRepositoryImpl profileRepository,
      final SessionPreferences sessionPrefs) {
    return new NameViewModel(profileRepository, sessionPrefs);
  }
}
