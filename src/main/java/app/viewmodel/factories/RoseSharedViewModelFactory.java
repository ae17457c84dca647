/*
 * Builds a RoseSharedViewModel from the streak repository alone, with a new instance on each call.
 */
package app.viewmodel.factories;

import app.notes.StreakRepository;

import me.valnerix.noteit.presentation.viewmodel.RoseSharedViewModel;

import dagger.internal.Factory;

public abstract class RoseSharedViewModelFactory implements Factory {
  public static RoseSharedViewModel createRoseSharedViewModel(final StreakRepository streakRepository) {
    return new RoseSharedViewModel(streakRepository);
  }
}
