package player

/** The state of the timeline's video player. */
sealed class PlayerState {
    object Idle : PlayerState()
    object Loading : PlayerState()
}
