/*
 * Two view modes, with a lookup by ordinal through a map that is built once.
 */
package app.data.model

enum class ViewMode {
    DEFAULT,
    TIMELINE;

    companion object {
        private val byOrdinal: Map<Int, ViewMode> = ViewMode.values().associateBy { it.ordinal }

        /**
         * 1 gives TIMELINE; 2 or -1 gives null.
         */
        fun fromOrdinal(mode: Int): ViewMode? = byOrdinal[mode]

        fun getByOrdinal(mode: Int): ViewMode? = fromOrdinal(mode)
    }
}
