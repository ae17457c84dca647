package reporter

import android.util.Log

/** Loggers by tag, for errors the playback screen only logs. */
object LoggerFactory {
    fun forTag(tag: Any): Logger = Logger(tag.toString())

    class Logger(private val tag: String) {
        fun error(error: Throwable) = Log.e(tag, error.message, error)
    }
}
