package app.viewmodel.factories;

import app.notes.ConversationRepository;

import me.valnerix.noteit.presentation.viewmodel.RepairedBottomSheetViewModel;

import U7.d_2;

public abstract class RepairedBottomSheetViewModelFactory implements d_2 {
  /**
   * Each call makes a new RepairedBottomSheetViewModel; the repository is forwarded unchecked and
   * nothing is cached.
   */
  public static RepairedBottomSheetViewModel createRepairedBottomSheetViewModel(
      final ConversationRepository repository) {
    return new RepairedBottomSheetViewModel(repository);
  }
}
