package app.viewmodel;

import provision.ProviderModule;

import app.notes.ProfileRepositoryImpl;
import app.notes.ContactSuggestionsRepository;

import me.valnerix.noteit.presentation.viewmodel.container.NameBannerViewModel;

public abstract class NameBannerViewModelFactory implements ProviderModule {
  /**
   * Builds a new view model on every call; the repositories are neither cached nor checked for
   * null.
   */
  public static NameBannerViewModel newInstance(ProfileRepositoryImpl profileRepository,
      ContactSuggestionsRepository contactSuggestionsRepository) {
    return new NameBannerViewModel(profileRepository, contactSuggestionsRepository);
  }
}
