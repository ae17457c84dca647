package profile

/**
 * A user's name as the help menu shows it; the last name is empty when none is set.
 */
data class NameData(
    val firstName: String,
    val lastName: String
)
