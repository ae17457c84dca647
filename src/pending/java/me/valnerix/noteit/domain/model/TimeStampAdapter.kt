/*
 * Gson adapter that writes Firebase Timestamps as strings in the pattern DateFormats supplies and
 * parses them back. Formatting uses the device's default locale and time zone, so both sides must
 * share them for a value to read back the same.
 */
package me.valnerix.noteit.domain.model

import com.google.firebase.Timestamp
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import app.ffmpeg.monitor.DateFormats

import java.text.SimpleDateFormat
import java.util.Locale

class TimeStampAdapter : TypeAdapter<Timestamp>() {
	override fun write(out: JsonWriter, value: Timestamp?) {
		if (value == null) {
			out.nullValue()
			return
		}
		// A new SimpleDateFormat is made on each call, so no formatter is shared across threads.
		// toDate keeps only millisecond precision.
		out.value(SimpleDateFormat(DateFormats.getIsoTimestampPattern(), Locale.getDefault()).format(value.toDate()))
	}

	override fun read(reader: JsonReader?): Timestamp? {
		val timestamp = if (reader != null) {
			val format = SimpleDateFormat(DateFormats.getIsoTimestampPattern(), Locale.getDefault())
			try {
				// Any failure, such as text that does not match the pattern, returns null rather
				// than throwing.
				Timestamp(format.parse(reader.nextString())!!)
			} catch (e: Exception) {
				null
			}
		} else null as Timestamp?
		return timestamp
	}
}
