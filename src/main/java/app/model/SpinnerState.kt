package app.model

/**
 * What the share spinner shares: the current note or the whole current streak. Spinner positions
 * are these ordinals, so the order must match the spinner list.
 */
enum class SpinnerState {
    THIS_NOTE,
    CURRENT_STREAK
}
