/*
 * Builds a ColorSelectorViewModel whose single dependency is the SketchNoteUseCase; every call
 * returns a new instance.
 */
package app.viewmodel.factories;

import app.notes.SketchNoteUseCase;

import me.valnerix.noteit.presentation.viewmodel.ColorSelectorViewModel;

import dagger.internal.Factory;

public abstract class ColorSelectorViewModelFactory implements Factory {
  public static ColorSelectorViewModel createColorSelectorViewModel(
      final SketchNoteUseCase sketchNoteUseCase) {
    return new ColorSelectorViewModel(sketchNoteUseCase);
  }
}
