package app.ui.util

data class NoteitName(
    var firstName: String,
    var lastName: String
) {

    fun getFullName() = if (lastName.isBlank()) firstName else "$firstName $lastName"

    /**
     * A blank lastName gives firstName's first two letters ("Ana" gives "an"), otherwise both
     * initials ("Ana Lopez" gives "al").
     */
    fun getInitials() =
        if (lastName.isBlank()) {
            firstName.take(2).lowercase()
        } else {
            ("${firstName.firstOrNull()}${lastName.firstOrNull()}").lowercase()
        }

    /** The name as shown: first and last name. */
    val text: String
        get() = getFullName()
}

/** The initials as a property, the form the contact and friend rows read. */
val NoteitName.initials: String
    get() = getInitials()
