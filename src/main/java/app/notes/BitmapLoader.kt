/*
 * Loads one image from a CDN request through Glide and emits it from a flow built with a timeout
 * and the default error handler. It then records in session preferences that a last streak image
 * exists, and the shared loading flag drops calls that overlap.
 */
package app.notes

import android.content.Context
import android.graphics.Bitmap
import app.base2.BaseErrorHandler
import app.prefs.SessionPreferences
import app.prefs.UserPreferences
import app.ui.util.createCdnRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

class BitmapLoader(
    private val context: Context,
    private val userPreferences: SessionPreferences,
    private val simplePreferences: UserPreferences
) : BaseErrorHandler() {

    /**
     * While true, later calls emit nothing. It is reset once a bitmap is loaded, and by catch
     * when loading fails.
     */
    private var loading = false

    fun loadBitmap(url: String): Flow<Bitmap> = createTimeoutFlow().withDefaultErrorHandler().toFlow {
        if (loading) return@toFlow
        loading = true
        if (url.isBlank()) {
            throw NullPointerException("last note can't be blank")
        }
        val request = simplePreferences.createCdnRequest(url)
        // submit().get() blocks until Glide finishes, so it runs on the IO dispatcher rather than
        // on the collector's thread.
        val bitmap = withContext(Dispatchers.IO) {
            Glide.with(context)
                .asBitmap()
                .load(request)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .submit()
                .get()
        }
        loading = false
        // This line is reached only after a successful load, so a failure never sets this flag.
        userPreferences.setHasLastStreakImage(true)
        emit(bitmap)
    }.catch { loading = false }
}
