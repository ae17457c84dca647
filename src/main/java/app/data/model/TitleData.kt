/*
 * Title string paired with an icon id.
 */
package app.data.model

data class TitleData(
    val title: String,
    val iconId: Int
)
