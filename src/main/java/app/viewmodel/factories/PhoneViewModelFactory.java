/*
 * Builds a PhoneViewModel from a SignInViewModel, its single dependency, with a new instance each
 * call.
 */
package app.viewmodel.factories;

import app.notes.SignInViewModel;

import me.valnerix.noteit.presentation.viewmodel.PhoneViewModel;

import dagger.internal.Factory;

public abstract class PhoneViewModelFactory implements Factory {
  public static PhoneViewModel createPhoneViewModel(final SignInViewModel signInViewModel) {
    return new PhoneViewModel(signInViewModel);
  }
}
