package app.viewmodel.factories;

import app.notes.PartnerLinkRepository;
import app.widget.SessionManager;
import app.notes.NotesFeedViewModel;

import me.valnerix.noteit.presentation.viewmodel.UnlinkSheetViewModel;

import U7.d_2;

public abstract class UnlinkSheetViewModelFactory implements d_2 {
  /**
   * Each call makes a new UnlinkSheetViewModel, forwarding the partner repository, session manager
   * and feed view model in order.
   */
  public static UnlinkSheetViewModel createUnlinkSheetViewModel(
      final PartnerLinkRepository partnerLinkRepository, final SessionManager sessionManager,
      final NotesFeedViewModel feedViewModel) {
    return new UnlinkSheetViewModel(partnerLinkRepository, sessionManager, feedViewModel);
  }
}
