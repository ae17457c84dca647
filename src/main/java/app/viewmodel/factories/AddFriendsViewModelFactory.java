/*
 * Builds an AddFriendsViewModel from the contact suggestions repository, locale feature checker
 * and share target provider, passed to its constructor in that order.
 */
package app.viewmodel.factories;

import app.notes.ContactSuggestionsRepository;
import app.notes.LocaleFeatureChecker;
import app.notes.ShareTargetProvider;

import me.valnerix.noteit.presentation.viewmodel.AddFriendsViewModel;

import dagger.internal.Factory;

public abstract class AddFriendsViewModelFactory implements Factory {
  public static AddFriendsViewModel createAddFriendsViewModel(
      final ContactSuggestionsRepository contactRepository, final LocaleFeatureChecker localeFeatureChecker,
      final ShareTargetProvider shareTargetProvider) {
    // Every call makes a new view model, with no caching and no null checks on the arguments.
    return new AddFriendsViewModel(contactRepository, localeFeatureChecker, shareTargetProvider);
  }
}
