/*
 * Links each item kind to its text label, and looks a kind up from a label.
 */
package app.model

enum class ItemKind(val label: String) {
    NOTE("note"), COMMENT("comment"), INVITE("invite");

    companion object {
        fun fromLabel(value: String): ItemKind? {
            // The map is rebuilt on every call, and an unknown label returns null.
            val map = values().associateBy(ItemKind::label)
            return map[value]
        }
    }
}
