/*
 * Turns a drawing into an AI-generated image. The bitmap is resized to 512×512, compressed, and
 * uploaded under the session user's id. The resulting URL and a style mode are sent to the
 * generation API, and the first returned drawing is downloaded with Glide and emitted as the
 * view-state value. All of this runs inside the flow built by `createTimeoutFlow().timeoutSafe()`
 * from `BaseErrorHandler`.
 */
package app.notes

import android.content.Context
import android.graphics.Bitmap
import api.remote.ApiRepository
import api.remote.ImageUploader
import app.base2.BaseErrorHandler
import app.comments.model.ViewState
import app.core.ImageCompressor
import app.core.emitValue
import app.core.retryWithDelay
import app.model.AiStyle
import app.widget.DrawingCache
import app.widget.SessionManager
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import me.valnerix.noteit.data.model.GenerateAiImageRequestDTO
import me.valnerix.noteit.data.service.StabilityAiService
import java.util.UUID

class GenerateAiImageUseCase(
    private val context: Context,
    private val imagePersistence: DrawingCache,
    private val imageCompressor: ImageCompressor,
    private val stabilityAiService: StabilityAiService,
    private val function: ApiRepository,
    private val storageRepository: ImageUploader,
    private val session: SessionManager
) : BaseErrorHandler() {

    fun generateImage(bitmap: Bitmap, style: AiStyle): Flow<ViewState> {
        return createTimeoutFlow().timeoutSafe().flow {

            // This throws before anything is uploaded, so a missing user id stops the whole
            // request.
            val user = session.getUserId()
                ?: throw NullPointerException("No uid on generate ai image")

            val resized = imageCompressor.resize(bitmap, 512, 512)
            val stream = imageCompressor.compress(resized)

            // Upload the source image, retrying up to two times
            val url =
                flow {
                    // A fresh UUID is made inside the flow block, so each collection of this inner
                    // flow uploads under a new name.
                    emit(storageRepository.uploadAiImage(stream.toByteArray(), user, UUID.randomUUID().toString()))
                }.retryWithDelay(2L)
                    .first()

            // The mode `"any"` is never sent. It is replaced with the first entry of
            // `AiStyle.all()`, so the request always carries that style's mode.
            val inputStyle =
                if (style.mode == "any") {
                    AiStyle.all()[0]
                } else {
                    style
                }

            val result = function.generateAiImage(
                GenerateAiImageRequestDTO(
                    url,
                    inputStyle.mode
                )
            )

            // Only the first drawing is used; an empty list throws.
            val image = result.data.drawings.firstOrNull()
                ?: throw NullPointerException("No AI image")

            // `submit().get()` blocks until Glide finishes loading, so it is moved onto the IO
            // dispatcher.
            val downloaded = withContext(Dispatchers.IO) {
                Glide.with(context)
                    .asBitmap()
                    .load(image)
                    .submit()
                    .get()
            }

            emitValue(downloaded)
        }
    }
}
