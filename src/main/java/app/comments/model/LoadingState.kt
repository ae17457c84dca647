package app.comments.model

/**
 * Progress shown by the screens: Loading while work runs, Idle once it is done.
 */
enum class LoadingState {
    Loading,
    Idle
}
