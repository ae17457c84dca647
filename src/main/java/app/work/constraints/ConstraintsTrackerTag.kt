package app.work.constraints

import androidx.work.Logger

/**
 * Constraint Tracker Tag
 */
val ConstraintsTrackerTag: String = Logger.tagWithPrefix("WorkConstraintsTracker")
