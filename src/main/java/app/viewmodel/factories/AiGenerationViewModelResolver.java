package app.viewmodel.factories;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class AiGenerationViewModelResolver implements Factory {
  public static String resolveAiGenerationViewModelName() {
    // The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything but a String.
    return (String) Preconditions.checkNotNullFromProvides(AiGenerationViewModelName.getAiGenerationViewModelName());
  }
}
