/*
 * Describes the fixed set of picture styles a user can pick. Each style pairs a mode key with
 * Android resource ids for its title, preview image, card background and two colours. The
 * companion builds the catalogue in getAllStyles, and all, getAll and createDefault read from it,
 * so the list order decides which style is the default. color exposes colorStrong as the single
 * colour for a card's text and outline.
 */
package app.model

import me.valnerix.noteit.R

/**
 * Every field except mode is an Android resource id taken from R. displayText is a string, imageId
 * and backgroundRes are drawables, and colorLight and colorStrong are colours. mode is the plain
 * key that tells styles apart.
 */
data class AiStyle(
     val mode: String,
     val displayText: Int,
     val imageId: Int,
     val backgroundRes: Int,
     val colorLight: Int,
     val colorStrong: Int,
){
    /** The style's card colour (text and outline): its strong colour. */
    val color: Int
        get() = colorStrong

    companion object {
        /** The styles under the names callers use: the same list as getAllStyles. */
        fun all(): List<AiStyle> = getAllStyles()

        /**
         * A third name for the same catalogue; like all, it builds a fresh list on each call.
         */
        fun getAll(): List<AiStyle> = getAllStyles()

        /** The style used when none is chosen: the first, anime (as loadStyles' fallback). */
        fun createDefault(): AiStyle = getAllStyles().first()

        /**
         * Builds a new list of nine new AiStyle objects on every call, so separate calls return
         * lists that are not the same instances. Being data classes, these lists still compare
         * equal by value.
         */
        fun getAllStyles(): List<AiStyle> {
            // Order matters, because createDefault takes the first entry, anime. In fantasyArt,
            // comicBook and photographic, colorLight and colorStrong name the same colour, so
            // there color equals the light one.
            return listOf(
                AiStyle(
                    mode = "anime",
                    displayText = R.string.anime_style_modal_header,
                    imageId = R.drawable.prewiev_one,
                    backgroundRes = R.drawable.white_roundcorner,
                    colorLight = R.color.pale_yellow,
                    colorStrong = R.color.yellow_500
                ),
                AiStyle(
                    mode = "enhance",
                    displayText = R.string.enhance_drawing_style_modal_header,
                    imageId = R.drawable.venhen,
                    backgroundRes = R.drawable.purple_200_corner_radius_20,
                    colorLight = R.color.light_500,
                    colorStrong = R.color.blue_500
                ),
                AiStyle(
                    mode = "fantasyArt",
                    displayText = R.string.fantasy_art_style_modal_header,
                    imageId = R.drawable.fantasy_art,
                    backgroundRes = R.drawable.purple_100_corner_radius_20,
                    colorLight = R.color.purple_100,
                    colorStrong = R.color.purple_100
                ),
                AiStyle(
                    mode = "comicBook",
                    displayText = R.string.comic_book_style_modal_header,
                    imageId = R.drawable.comic_book_previwe,
                    backgroundRes = R.drawable.red_100_corner_radius_20,
                    colorLight = R.color.red_100,
                    colorStrong = R.color.red_100
                ),
                AiStyle(
                    mode = "cinematic",
                    displayText = R.string.cinematic_style_modal_header,
                    imageId = R.drawable.cinemtic_preview,
                    backgroundRes = R.drawable.red_200_corner_radius_20,
                    colorLight = R.color.red_200,
                    colorStrong = R.color.red_300
                ),
                AiStyle(
                    mode = "vintageCamera",
                    displayText = R.string.vincent_camera_style_modal_header,
                    imageId = R.drawable.vintage_camera_preview,
                    backgroundRes = R.drawable.yellow_700_corner_radius_20,
                    colorLight = R.color.yellow_700,
                    colorStrong = R.color.yellow_600
                ),
                AiStyle(
                    mode = "digitalArt",
                    displayText = R.string.digital_art_style_modal_header,
                    imageId = R.drawable.digital_art_preview,
                    backgroundRes = R.drawable.red_300_corner_radius_20,
                    colorLight = R.color.red_250,
                    colorStrong = R.color.red_400
                ),
                AiStyle(
                    mode = "photographic",
                    displayText = R.string.photographic_style_modal_header,
                    imageId = R.drawable.photographic_preview,
                    backgroundRes = R.drawable.yellow_200_corner_radius_20,
                    colorLight = R.color.yellow_200,
                    colorStrong = R.color.yellow_200
                ),
                AiStyle(
                    mode = "cartoonCharacter",
                    displayText = R.string.cartoon_character_style_modal_header,
                    imageId = R.drawable.cartoon_character,
                    backgroundRes = R.drawable.orange_200_corner_radius_20,
                    colorLight = R.color.orange_200,
                    colorStrong = R.color.gist_code_911a05
                )
            )
        }
    }
}
