package app.viewmodel.factories;

import app.notes.StreakRepository;

import me.valnerix.noteit.presentation.viewmodel.RoseSharedViewModel;

import U7.d_2;

public abstract class RoseSharedViewModelFactory implements d_2 {
  /**
   * Each call makes a new RoseSharedViewModel around the given streak repository.
   */
  public static RoseSharedViewModel createRoseSharedViewModel(final StreakRepository streakRepository) {
    return new RoseSharedViewModel(streakRepository);
  }
}
