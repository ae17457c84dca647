/*
 * Builds a LinkViewModel from a SignInViewModel, the partner link repository and a
 * UserSyncViewModel, passed in that order; each call constructs a new instance.
 */
package app.viewmodel.factories;

import app.notes.SignInViewModel;
import app.notes.PartnerLinkRepository;
import app.sync.UserSyncViewModel;

import me.valnerix.noteit.presentation.viewmodel.LinkViewModel;

import dagger.internal.Factory;

public abstract class LinkViewModelFactory implements Factory {
  public static LinkViewModel createLinkViewModel(final SignInViewModel authViewModel,
      final PartnerLinkRepository authSource, final UserSyncViewModel syncViewModel) {
    return new LinkViewModel(authViewModel, authSource, syncViewModel);
  }
}
