/*
 * Builds a LoginViewModel from a SignInViewModel and the locale feature checker, in that order,
 * making a new instance per call.
 */
package app.viewmodel.factories;

import app.notes.SignInViewModel;
import app.notes.LocaleFeatureChecker;

import me.valnerix.noteit.presentation.viewmodel.LoginViewModel;

import dagger.internal.Factory;

public abstract class LoginViewModelFactory implements Factory {
  public static LoginViewModel createLoginViewModel(final SignInViewModel signInViewModel,
      final LocaleFeatureChecker localeFeatureChecker) {
    return new LoginViewModel(signInViewModel, localeFeatureChecker);
  }
}
