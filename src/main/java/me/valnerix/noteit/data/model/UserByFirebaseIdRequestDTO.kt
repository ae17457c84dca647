/*
 * Request body that carries a single firebaseId under that same JSON key.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class UserByFirebaseIdRequestDTO(
    @Json(name = "firebaseId")
    val firebaseId: String
)
