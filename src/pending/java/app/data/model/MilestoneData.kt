package app.data.model

/**
 * Both fields are nullable, so a count may be missing even with avatar data.
 */
data class MilestoneData(val count: Int?, val avatarData: AvatarData?)
