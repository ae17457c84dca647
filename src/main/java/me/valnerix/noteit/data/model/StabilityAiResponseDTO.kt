/*
 * Holds a generation response whose artifacts list must be present.
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep

@Keep
data class StabilityAiResponseDTO(
    val artifacts: List<StabilityAiResponseItemDTO>,
)
