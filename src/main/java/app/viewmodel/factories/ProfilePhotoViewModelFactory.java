/*
 * Builds a ProfilePhotoViewModel from the profile repository, session preferences and a
 * DralaViaProcessor, passed in that order. Each call returns a new instance, with no caching or
 * argument checks.
 */
package app.viewmodel.factories;

import app.notes.ProfileRepositoryImpl;
import app.prefs.SessionPreferences;
import app.notes.DralaViaProcessor;

import me.valnerix.noteit.presentation.viewmodel.ProfilePhotoViewModel;

import dagger.internal.Factory;

public abstract class ProfilePhotoViewModelFactory implements Factory {
  public static ProfilePhotoViewModel createProfilePhotoViewModel(
      final ProfileRepositoryImpl profileRepository, final SessionPreferences sessionPrefs,
      final DralaViaProcessor dralaViaProcessor) {
    return new ProfilePhotoViewModel(profileRepository, sessionPrefs, dralaViaProcessor);
  }
}
