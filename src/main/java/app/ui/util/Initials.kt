package app.ui.util

/**
 * The initials shown for someone without a photo: from the name when there is one (as
 * NoteitName gives them), otherwise the first two letters of the email's local part.
 */
class Initials(private val email: String, private val name: String) {
    fun value(): String? {
        val parts = name.trim().split(" ").filter { it.isNotBlank() }
        if (parts.isNotEmpty()) return NoteitName(parts.first(), parts.drop(1).joinToString(" ")).getInitials()
        return email.substringBefore("@").take(2).lowercase().ifBlank { null }
    }
}
