package app.encoding

import oa.d_2

/**
 * Both directions share d_2.b, so change them together.
 */
fun String.encodeUtf8(): ByteArray = toByteArray(d_2.b)

fun ByteArray.decodeUtf8(): String = String(this, d_2.b)
