package app.viewmodel.factories;

import app.notes.SignInViewModel;

import me.valnerix.noteit.presentation.viewmodel.PhoneViewModel;

import U7.d_2;

public abstract class PhoneViewModelFactory implements d_2 {
  /**
   * Each call makes a new PhoneViewModel around the sign-in view model.
   */
  public static PhoneViewModel createPhoneViewModel(final SignInViewModel signInViewModel) {
    return new PhoneViewModel(signInViewModel);
  }
}
