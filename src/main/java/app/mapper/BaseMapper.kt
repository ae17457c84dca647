package app.mapper

import app.ffmpeg.monitor.DateFormats
import com.google.firebase.Timestamp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Shared conversions for the mappers of server DTOs.
 */
abstract class BaseMapper {

    /**
     * Reads a server time (DateFormats.utcTimestampPattern, in UTC) as a Firebase Timestamp. A
     * missing or unparsable time gives null.
     */
    fun toTimestamp(date: String?): Timestamp? = try {
        date?.let {
            val format = SimpleDateFormat(DateFormats.utcTimestampPattern, Locale.getDefault())
            format.timeZone = TimeZone.getTimeZone("UTC")
            format.parse(it)?.let { parsed -> Timestamp(parsed) }
        }
    } catch (e: Exception) {
        null
    }

    /** A local time in epoch milliseconds as a Firebase Timestamp; null stays null. */
    fun toTimestamp(millis: Long?): Timestamp? = millis?.let { Timestamp(Date(it)) }
}
