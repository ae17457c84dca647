/*
 * Two kinds of list row, each passing its companion's type code to the base value, so value tells
 * the row kinds apart.
 */
package app.model

sealed class ListItem(val value: Int) {
    /**
     * A TitleItem has value 1 and a StickersItem has value 0.
     */
    class TitleItem(val title: String) : ListItem(type) {
        companion object {
            private val TYPE_TITLE = 1
            val type: Int
                get() = TYPE_TITLE
        }
    }

    class StickersItem(val stickers: List<Sticker>) : ListItem(type) {
        companion object {
            private val TYPE_STICKERS = 0
            val type: Int
                get() = TYPE_STICKERS
        }
    }
}
