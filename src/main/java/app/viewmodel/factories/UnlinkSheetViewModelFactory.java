/*
 * Builds an UnlinkSheetViewModel from the partner link repository, the session manager and the
 * notes feed view model, passed in that order. A fresh instance comes back on each call.
 */
package app.viewmodel.factories;

import app.notes.PartnerLinkRepository;
import app.widget.SessionManager;
import app.notes.NotesFeedViewModel;

import me.valnerix.noteit.presentation.viewmodel.UnlinkSheetViewModel;

import dagger.internal.Factory;

public abstract class UnlinkSheetViewModelFactory implements Factory {
  public static UnlinkSheetViewModel createUnlinkSheetViewModel(
      final PartnerLinkRepository partnerLinkRepository, final SessionManager sessionManager,
      final NotesFeedViewModel feedViewModel) {
    return new UnlinkSheetViewModel(partnerLinkRepository, sessionManager, feedViewModel);
  }
}
