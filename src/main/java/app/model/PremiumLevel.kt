/*
 * Subscription tiers; fromLabel rebuilds its lookup each call and gives null when nothing matches.
 */
package app.model

enum class PremiumLevel(val label: String) {
    FREE("free"),
    DIAMOND("diamond");

    companion object {
        fun fromLabel(label: String?) = entries.associateBy { it.label }[label]
    }
}
