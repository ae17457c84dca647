package app.core

/**
 * Only whitespace is removed; case and other characters are kept.
 */
class EmailNormalizer(private val email: String) {
    fun normalize(): String {
        return email.filter { !it.isWhitespace() }
    }
}
