package tag

/** The log tag of the playback screen's view model. */
object LogTag {
    override fun toString() = "Playback"
}
