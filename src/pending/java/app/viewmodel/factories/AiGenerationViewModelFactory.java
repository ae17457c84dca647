package app.viewmodel.factories;

import app.notes.GenerateAiImageUseCase;
import app.prefs.FeatureFlags;

import me.valnerix.noteit.presentation.viewmodel.AiGenerationViewModel;

import U7.d_2;

public abstract class AiGenerationViewModelFactory implements d_2 {
  /**
   * Each call makes a new AiGenerationViewModel from the image use case and feature flags.
   */
  public static AiGenerationViewModel createAiGenerationViewModel(
      final GenerateAiImageUseCase generateAiImageUseCase, final FeatureFlags featureFlags) {
    return new AiGenerationViewModel(generateAiImageUseCase, featureFlags);
  }
}
