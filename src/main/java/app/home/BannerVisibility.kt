package app.home

/**
 * Whether the home screen's top banner (title and inbox button) is shown.
 */
enum class BannerVisibility {
    HIDDEN,
    VISIBLE,
}
