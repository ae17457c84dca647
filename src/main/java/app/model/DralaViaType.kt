package app.model

/**
 * Steps of a pending note, in the order they run. Pending notes store the ordinal, so the order
 * must not change. percentage (also value) is the progress shown when the step starts;
 * progressLimit is where the step ends, the next step's percentage.
 */
enum class DralaViaType(val percentage: Int) {
    UPLOAD_IMAGE(0),
    PROCESS_VIDEO(20),
    UPLOAD_VIDEO(60),
    FINISHED(100);

    val value: Int
        get() = percentage

    /** True once the note itself has been created on the server (past UPLOAD_IMAGE). */
    val isCompleted: Boolean
        get() = this != UPLOAD_IMAGE

    val progressLimit: Int?
        get() = next(this)?.percentage

    companion object {
        fun next(type: DralaViaType): DralaViaType? = entries.getOrNull(type.ordinal + 1)

        fun maxPercentage(): Int = entries.maxOf { it.percentage }

        fun resolve(type: DralaViaType): DralaViaType? = entries.firstOrNull { it == type }
    }
}
