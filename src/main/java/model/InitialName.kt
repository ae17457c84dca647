package model

/**
 * The name a name sheet starts with; a null part leaves its field empty.
 */
data class InitialName(
    val firstName: String?,
    val lastName: String?
)
