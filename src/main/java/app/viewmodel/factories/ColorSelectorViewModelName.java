/*
 * Returns ColorSelectorViewModel's package-qualified class name as a fixed string;
 * ColorSelectorViewModelResolver null-checks it.
 */
package app.viewmodel.factories;

public abstract class ColorSelectorViewModelName {
  public static String getColorSelectorViewModelName() {
    return "me.valnerix.noteit.presentation.viewmodel.ColorSelectorViewModel";
  }
}
