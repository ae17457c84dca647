package app.viewmodel.factories;

import app.notes.LocaleFeatureChecker;

import me.valnerix.noteit.presentation.viewmodel.LandingViewModel;

import U7.d_2;

public abstract class LandingViewModelFactory implements d_2 {
  /**
   * Each call makes a new LandingViewModel around the given locale checker.
   */
  public static LandingViewModel createLandingViewModel(final LocaleFeatureChecker localeFeatureChecker) {
    return new LandingViewModel(localeFeatureChecker);
  }
}
