package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Data model for results for Comments API, more specifically a comment as a result
 */
@Keep
data class ResultCommentDTO(
    @Json(name = "result")
    val result: CommentDTO
)
