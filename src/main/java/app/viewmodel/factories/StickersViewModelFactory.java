/*
 * Builds a StickersViewModel from a BitmapLoader2 and a StickerViewModel, passed in that order,
 * making a new instance per call.
 */
package app.viewmodel.factories;

import app.notes.BitmapLoader2;
import app.notes.StickerViewModel;

import me.valnerix.noteit.presentation.viewmodel.StickersViewModel;

import dagger.internal.Factory;

public abstract class StickersViewModelFactory implements Factory {
  public static StickersViewModel createStickersViewModel(final BitmapLoader2 bitmapLoader,
      final StickerViewModel stickerViewModel) {
    return new StickersViewModel(bitmapLoader, stickerViewModel);
  }
}
