package app.data.model

/**
 * Both fields are nullable, so a count may be missing even with avatar data. The avatar is a
 * ProfileImage, as in ProfileData.
 */
data class MilestoneData(val count: Int?, val avatarData: ProfileImage?)
