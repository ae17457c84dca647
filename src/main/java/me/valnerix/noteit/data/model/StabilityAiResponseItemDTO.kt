/*
 * One artifact: a base64 payload, a finish reason and a numeric seed.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep

@Keep
data class StabilityAiResponseItemDTO (
  val base64: String?,
  val finishReason: String?,
  val seed: Double?,
)
