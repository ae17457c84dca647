/*
 * Holds two url strings, one for a partner and one for a friend.
 */
package app.model

data class BrokenStreakReferences(
     val partnerUrl: String,
     val friendUrl: String
)
