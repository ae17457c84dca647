/*
 * Builds a RepairedBottomSheetViewModel from the conversation repository, its only dependency.
 * Each call constructs a separate new instance.
 */
package app.viewmodel.factories;

import app.notes.ConversationRepository;

import me.valnerix.noteit.presentation.viewmodel.RepairedBottomSheetViewModel;

import dagger.internal.Factory;

public abstract class RepairedBottomSheetViewModelFactory implements Factory {
  public static RepairedBottomSheetViewModel createRepairedBottomSheetViewModel(
      final ConversationRepository repository) {
    return new RepairedBottomSheetViewModel(repository);
  }
}
