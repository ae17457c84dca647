/*
 * Sealed status holding nullable text; the Empty singleton carries a null value.
 */
package app.data.model

sealed class StatusText(val value: String?) {
    object Empty: StatusText(null)
}
