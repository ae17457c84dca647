/*
 * Builds a ChoosePartnerViewModel from a contacts syncer, the contact suggestions repository, the
 * partner link repository and the session manager, passed to its constructor in that order. Each
 * call makes a new instance, with no caching or null checks.
 */
package app.viewmodel.factories;

import app.notes.ContactsSyncer;
import app.notes.ContactSuggestionsRepository;
import app.notes.PartnerLinkRepository;
import app.widget.SessionManager;

import me.valnerix.noteit.presentation.viewmodel.ChoosePartnerViewModel;

import dagger.internal.Factory;

public abstract class ChoosePartnerViewModelFactory implements Factory {
  public static ChoosePartnerViewModel createChoosePartnerViewModel(final ContactsSyncer contactsSyncer,
      final ContactSuggestionsRepository contactRepository,
      final PartnerLinkRepository partnerLinkRepository, final SessionManager sessionManager) {
    return new ChoosePartnerViewModel(contactsSyncer, contactRepository, partnerLinkRepository, sessionManager);
  }
}
