/*
 * Reports errors to Firebase Crashlytics. Every instance and companion entry point for exceptions
 * goes through the companion's report, which logs the stack trace, optionally logs a category
 * label and stores it under the custom key "Logger", and then records the exception. logMessage
 * only adds a log line.
 */
package app.analytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

class CrashLogger {

    fun logException(throwable: Throwable, category: ErrorCategory? = null, message: String? = null) {
        report(
            throwable = throwable,
            category = category,
            message = message,
        )
    }

    fun logMessage(info: String) {
        FirebaseCrashlytics.getInstance().log(info)
    }

    companion object {
        /**
         * Returns the companion object itself, so CrashLogger.logger.report(...) calls the same
         * functions.
         */
        val logger get() = this

        fun logException(throwable: Throwable, category: ErrorCategory? = null, message: String? = null) =
            report(throwable, category, message)

        fun logError(throwable: Throwable, category: ErrorCategory?) = report(throwable, category)

        fun report(throwable: Throwable) = report(throwable, null)

        fun report(throwable: Throwable, category: ErrorCategory?, message: String? = null) {
            Firebase.crashlytics.log(throwable.stackTraceToString())
            category?.let {
                // A category named X with message "timeout" gives "X - timeout", and a null or
                // blank message leaves just "X".
                val logName = if (message.isNullOrBlank()) it.name else "${it.name} - $message"
                val crashlytics = Firebase.crashlytics
                crashlytics.log(logName)
                crashlytics.setCustomKey("Logger", logName)
            }
            // Recorded last so that the log lines and custom key above are attached to this
            // exception report.
            Firebase.crashlytics.recordException(throwable)
        }
    }
}
