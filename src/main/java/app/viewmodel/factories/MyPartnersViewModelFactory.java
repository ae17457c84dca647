/*
 * Builds a MyPartnersViewModel from the partner link repository and the session manager, in that
 * order, making a new instance per call.
 */
package app.viewmodel.factories;

import app.notes.PartnerLinkRepository;
import app.widget.SessionManager;

import me.valnerix.noteit.presentation.viewmodel.MyPartnersViewModel;

import dagger.internal.Factory;

public abstract class MyPartnersViewModelFactory implements Factory {
  public static MyPartnersViewModel createMyPartnersViewModel(final PartnerLinkRepository authSource,
      final SessionManager sessionManager) {
    return new MyPartnersViewModel(authSource, sessionManager);
  }
}
