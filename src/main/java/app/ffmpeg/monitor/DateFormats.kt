package app.ffmpeg.monitor

import com.google.firebase.Timestamp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateFormats {
    companion object {
        /**
         * 'Z' is quoted, so it is printed as a literal letter, not as a zone offset.
         */
        val isoTimestampPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        val utcTimestampPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        val monthDayPattern = "MMM dd"
        val timePattern = "h:mm aa"
        private val monthDayPatternCopy = "MMM dd"
        val shortTimePattern = "h:mma"
    }

    /**
     * Formats a Firebase Timestamp using the given pattern.
     */
    fun formatTimestamp(inputTime: Timestamp, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(inputTime.toDate())

    /** How long ago the timestamp was ("5 minutes ago"), as the received-note screen shows it each minute. */
    fun format(inputTime: Timestamp): String =
        android.text.format.DateUtils.getRelativeTimeSpanString(inputTime.toDate().time).toString()

    /**
     * Formats a Date using the given pattern.
     * Returns null if date is null.
     */
    fun formatDate(date: Date?, pattern: String): String? {
        // A null date yields null, not an empty string.
        if (date == null) return null
        // A new SimpleDateFormat is made per call because instances are not thread-safe and must
        // not be shared.
        return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    }
}
