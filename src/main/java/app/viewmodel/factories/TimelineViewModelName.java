/*
 * Returns TimelineViewModel's package-qualified class name as a fixed string;
 * TimelineViewModelResolver null-checks it.
 */
package app.viewmodel.factories;

public abstract class TimelineViewModelName {
  public static String getTimelineViewModelName() {
    return "me.valnerix.noteit.presentation.viewmodel.TimelineViewModel";
  }
}
