package app.ui.util

/**
 * Measures the wall-clock time since a start moment, in milliseconds. The elapsed time is null
 * until a start time is set.
 */
class PressTimeTracker {
    private var startTime: Long? = null

    fun setStartTime(timeMillis: Long) {
        startTime = timeMillis
    }

    fun start() {
        startTime = System.currentTimeMillis()
    }

    fun reset() = start()

    fun elapsedTime(): Long? = startTime?.let { System.currentTimeMillis() - it }

    fun elapsed(): Long? = elapsedTime()

    fun getElapsedTime(): Long? = elapsedTime()
}
