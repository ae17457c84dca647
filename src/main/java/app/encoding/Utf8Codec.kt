package app.encoding

import kotlin.text.Charsets

/**
 * Both directions share Charsets.UTF_8, so change them together.
 */
fun String.encodeUtf8(): ByteArray = toByteArray(Charsets.UTF_8)

fun ByteArray.decodeUtf8(): String = String(this, Charsets.UTF_8)
