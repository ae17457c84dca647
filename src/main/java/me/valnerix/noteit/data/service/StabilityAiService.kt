/*
 * Retrofit interface for one multipart image-to-image request to the Stability AI REST API. The
 * init image goes as a file part, each setting goes as a named form part, and the JSON reply is
 * parsed into StabilityAiResponseDTO.
 */
package me.valnerix.noteit.data.service

import me.valnerix.noteit.data.model.StabilityAiResponseDTO

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface StabilityAiService {

    /**
     * Retrofit leaves a null part out of the request, so passing null for the nullable settings,
     * as sampler does by default, omits them. The single prompt is sent as index 0 of
     * text_prompts.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("v1/generation/stable-diffusion-512-v2-1/image-to-image")
    suspend fun imageToImage(
        @Header("Authorization") authorization: String,
        @Part("image_strength") imageStrength: Float?,
        @Part("init_image_mode") initImageMode: String?,
        @Part initImage: MultipartBody.Part,
        @Part("text_prompts[0][text]") textPrompts: String,
        @Part("text_prompts[0][weight]") textPromptsW: Int,
        @Part("cfg_scale") cfgScale: Int,
        @Part("clip_guidance_preset") clipGuidancePreset: String,
        @Part("sampler") sampler: String? = null,
        @Part("samples") samples: Int,
        @Part("steps") steps: Int,
        @Part("style_preset") style: RequestBody
    ): StabilityAiResponseDTO
}
