/*
 * Returns AiGenerationViewModel's package-qualified class name as a fixed string;
 * AiGenerationViewModelResolver null-checks it.
 */
package app.viewmodel.factories;

public abstract class AiGenerationViewModelName {
  public static String getAiGenerationViewModelName() {
    return "me.valnerix.noteit.presentation.viewmodel.AiGenerationViewModel";
  }
}
