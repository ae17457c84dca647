/*
 * Describes a selectable font entry: a display title, a style resource, a dimension resource and
 * mutable selected and enabled flags. The companion builds the fixed list of eight entries. fontId
 * maps the entry's style to a font resource and falls back to R.font.inter_semi_bold for any style
 * missing from the map.
 */
package app.data.model

import androidx.annotation.DimenRes
import androidx.annotation.StyleRes
import me.valnerix.noteit.R

/**
 * isSelected and isEnabled are var so a list can be updated in place; they still take part in
 * equals, so toggling one changes equality.
 */
data class FontItem(
    val title:String,
    @StyleRes val id:Int,
    @DimenRes val sizeId:Int,
    var isSelected:Boolean,
    var isEnabled:Boolean,
) {
    companion object Factory {
        /**
         * Returns a new list on each call, with "noteit" preselected. The first three entries are
         * always enabled, while the last five take isEnabled, so passing false leaves three usable
         * fonts. getFonts returns this same list.
         */
        fun defaultFonts(isEnabled: Boolean): List<FontItem> {
            return listOf(
                FontItem("noteit", R.style.noteitleNoteitFont, 2131165466, true, true),
                FontItem("click", R.style.noteitleClickFont, 2131165450, false, true),
                FontItem("hotdog", R.style.noteitleHotdogFont, 2131165451, false, true),
                FontItem("npc", R.style.noteitleNpcFont, 2131165464, false, isEnabled),
                FontItem("crew", R.style.noteitleCrewFont, 2131165452, false, isEnabled),
                FontItem("bruh", R.style.noteitleBruhFont, 2131165457, false, isEnabled),
                FontItem("lobster", R.style.noteitleLobsterFont, 2131165462, false, isEnabled),
                FontItem("caprasino", R.style.noteitleCapasinoFont, 2131165453, false, isEnabled),
            )
        }

        /** The fonts as the drawing tools list them. */
        fun getFonts(isEnabled: Boolean): List<FontItem> = defaultFonts(isEnabled)

        /** Each font style's fontFamily (res/values/styles.xml), as a font resource. */
        private val fontOfStyle = mapOf(
            R.style.noteitleNoteitFont to R.font.inter_bold,
            R.style.noteitleClickFont to R.font.inter_semi_bold,
            R.style.noteitleHotdogFont to R.font.inter_bold,
            R.style.noteitleNpcFont to R.font.inter_semi_bold,
            R.style.noteitleCrewFont to R.font.inter_bold,
            R.style.noteitleBruhFont to R.font.inter_semi_bold,
            R.style.noteitleLobsterFont to R.font.inter_bold,
            R.style.noteitleCapasinoFont to R.font.inter_semi_bold,
        )
    }

    /** The font resource of this item's style, as ResourcesCompat.getFont and setTypefaceRes take it. */
    val fontId: Int
        get() = fontOfStyle[id] ?: R.font.inter_semi_bold
}
