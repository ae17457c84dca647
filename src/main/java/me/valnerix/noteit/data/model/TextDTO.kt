/*
 * Wraps one non-null string under the JSON key "text" for Moshi.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class TextDTO(@Json(name = "text") val text: String) {

    companion object
}
