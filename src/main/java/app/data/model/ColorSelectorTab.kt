package app.data.model

/**
 * The pages of the colour selector, in pager order (the ordinal is the page index).
 */
enum class ColorSelectorTab {
    GRID,
    SPECTRUM,
    SLIDE
}
