/*
 * Streak states; the label map is built once, and fromLabel gives null for a null or unknown
 * label.
 */
package app.model

enum class StreakStatus(val label: String) {
    BROKEN("broken"),
    CURRENT("current");

    companion object {
        private val valuesByLabel = entries.associateBy { it.label }

        fun fromLabel(label: String?) = valuesByLabel[label]
    }
}
