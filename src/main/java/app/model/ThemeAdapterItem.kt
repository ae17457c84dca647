/*
 * Theme choice row; isSelected and styleRes are aliases of selected and resource.
 */
package app.model

data class ThemeAdapterItem(
    val id: Int,
    val colorId: Int,
    val icon: Int,
    val imageIdIcon: Int?,
    val imageIdRegular: Int?,
    val imageIdBig: Int?,
    val shareLogo: Int,
    val resource: Int,
    val selectedTheme: Int
) {
    /**
     * Fixed at construction: id 3 with selectedTheme 3 gives true.
     */
    val selected = selectedTheme == id

    /** The theme's style resource. */
    val styleRes: Int get() = resource

    val isSelected: Boolean
        get() = selected
}
