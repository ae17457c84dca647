package me.valnerix.noteit.util

import com.google.gson.JsonParseException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The app's Moshi setup for request and response bodies: reflective Kotlin adapters.
 */
fun createMoshi(): Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

/** Converts a request object to a map through the app's JSON setup. */
inline fun <reified T : Any> T.toMap(): Map<String, Any?> {
    // This uses the shared createMoshi() setup, not the plain builder that jsonDeserialize uses.
    val moshi = createMoshi()
    val json = moshi.adapter(T::class.java).toJson(this)
    // Moshi's Map adapter reads every JSON number as a Double, so an Int field such as 5 arrives
    // at the function as 5.0.
    val result = moshi.adapter(Map::class.java).fromJson(json)
        ?: throw JsonParseException("Unable to parse $this to ${Map::class.java.name}")
    @Suppress("UNCHECKED_CAST")
    return result as Map<String, Any?>
}
