package ej

/** The two names of a streak as the rose-streak sheet shows them ("first x second"). */
data class ProfileStreak(val first: String, val second: String)
