/*
 * Builds an AiGenerationViewModel from the image-generation use case and the feature flags, passed
 * to its constructor in that order; each call makes a new instance.
 */
package app.viewmodel.factories;

import app.notes.GenerateAiImageUseCase;
import app.prefs.FeatureFlags;

import me.valnerix.noteit.presentation.viewmodel.AiGenerationViewModel;

import dagger.internal.Factory;

public abstract class AiGenerationViewModelFactory implements Factory {
  public static AiGenerationViewModel createAiGenerationViewModel(
      final GenerateAiImageUseCase generateAiImageUseCase, final FeatureFlags featureFlags) {
    return new AiGenerationViewModel(generateAiImageUseCase, featureFlags);
  }
}
