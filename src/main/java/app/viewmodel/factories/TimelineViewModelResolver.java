package app.viewmodel.factories;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class TimelineViewModelResolver implements Factory {
  public static String resolveTimelineViewModelName() {
    // The cast throws ClassCastException if Preconditions.checkNotNullFromProvides returns anything but a String.
    return (String) Preconditions.checkNotNullFromProvides(TimelineViewModelName.getTimelineViewModelName());
  }
}
