package app.storage

/**
 * Resolves string resources outside a view, for messages built in use cases and view models.
 */
interface ImageGenerator {
    fun getString(resId: Int): String

    fun getFormattedString(resId: Int, vararg args: Any): String

    fun toText(resId: Int): String
}
