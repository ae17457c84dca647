/*
 * Creates a NameBannerViewModel from a profile repository and a contact-suggestions repository,
 * passing them to the constructor in that order; each call builds a new instance with no caching.
 */
package app.viewmodel;

import dagger.internal.Factory;

import app.notes.ProfileRepositoryImpl;
import app.notes.ContactSuggestionsRepository;

import me.valnerix.noteit.presentation.viewmodel.container.NameBannerViewModel;

public abstract class NameBannerViewModelFactory implements Factory {
  public static NameBannerViewModel newInstance(ProfileRepositoryImpl profileRepository,
      ContactSuggestionsRepository contactSuggestionsRepository) {
    return new NameBannerViewModel(profileRepository, contactSuggestionsRepository);
  }
}
