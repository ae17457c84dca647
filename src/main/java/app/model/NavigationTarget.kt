/*
 * Pairs a navigation string with an optional fallback; as a plain class it compares by reference.
 */
package app.model

class NavigationTarget(
    val navigation: String,
    val fallback: String?
)
