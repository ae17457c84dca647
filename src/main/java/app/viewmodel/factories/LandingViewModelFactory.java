/*
 * Builds a LandingViewModel from the locale feature checker alone, with a new instance on each
 * call.
 */
package app.viewmodel.factories;

import app.notes.LocaleFeatureChecker;

import me.valnerix.noteit.presentation.viewmodel.LandingViewModel;

import dagger.internal.Factory;

public abstract class LandingViewModelFactory implements Factory {
  public static LandingViewModel createLandingViewModel(final LocaleFeatureChecker localeFeatureChecker) {
    return new LandingViewModel(localeFeatureChecker);
  }
}
