/*
 * Holds an image request body in which every value is a String, and Moshi @Json names map each
 * property to its wire key, such as text_prompts[0][text].
 */
package me.valnerix.noteit.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Only imageStrength is required, and every other parameter defaults to null, which Moshi leaves
 * out of the JSON by default.
 */
@Keep
data class StabilityImageBodyDTO(
    @Json(name = "image_strength") val imageStrength: String,
    @Json(name = "init_image_mode") val initImageMode: String? = null,
    @Json(name = "init_image") val initImage: String? = null,
    @Json(name = "text_prompts[0][text]") val textPrompts: String? = null,
    @Json(name = "text_prompts[0][weight]") val textPromptsW: String? = null,
    @Json(name = "cfg_scale") val cfgScale: String? = null,
    @Json(name = "clip_guidance_preset") val clipGuidancePreset: String? = null,
    @Json(name = "sampler") val sampler: String? = null,
    @Json(name = "samples") val samples: String? = null,
    @Json(name = "steps") val steps: String? = null,
)
