/*
 * Builds the look of a timeline note: its text, text colour, typeface, background colour and
 * alpha, and indicator colour. The two named factories pick a preset, own notes opaque and friend
 * notes faded.
 */
package app.model

import me.valnerix.noteit.R

data class TimelineItemSettings(
     val text: String,
     val textColorId: Int,
     val backGroundColorId: Int,
     val backgroundAlpha: Float,
     val typeface: Int,
     val indicatorColorId: Int,
) {
    companion object {
        /** The settings of a note the user sent. */
        fun forOwnNote(text: String, textColorId: Int, typeface: Int) = createOpaque(text, textColorId, typeface)

        /** The settings of a note from the friend. */
        fun forFriendNote(text: String, textColorId: Int, typeface: Int) = createFaded(text, textColorId, typeface)

        /**
         * The preset for own notes: a white background at full alpha with the timeline indicator
         * colour.
         */
        fun createOpaque(text: String, textColorId: Int, typeface: Int): TimelineItemSettings {
            return TimelineItemSettings(
                text = text,
                textColorId = textColorId,
                backGroundColorId = R.color.white,
                backgroundAlpha = 1f,
                typeface = typeface,
                indicatorColorId = R.color.timeline_indicator
            )
        }
        /**
         * The preset for friend notes: a black background at alpha 0.1, which gives a faint tint,
         * with a black indicator.
         */
        fun createFaded(text: String, textColorId: Int, typeface: Int): TimelineItemSettings {
            return TimelineItemSettings(
                text = text,
                textColorId = textColorId,
                backGroundColorId = R.color.black,
                backgroundAlpha = .1f,
                typeface = typeface,
                indicatorColorId = R.color.black
            )
        }
    }
}
