/*
 * Keeps cached home-screen widget data for each PartnerType (ALL, FRIEND, PARTNER). It fetches the
 * latest note through ApiRepository, downloads and rounds its image, and builds the sender's
 * avatar. Both are saved as files through DrawingCache, and a WidgetData JSON pointing at those
 * files is stored in UserPreferences. Request timestamps and a refresh category kept in
 * SharedPreferences decide whether observeWidgetData fetches again. The category follows how long
 * ago the app was last opened and is recomputed whenever getPartnerWidgetData reads the cache.
 * fetchAndStoreWidgetData is the common write path, and each type has its own keys in every when
 * branch.
 */
package app.notes

import app.partner.PartnerType
import app.units.dp
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.graphics.applyCanvas
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale
import app.base2.BaseErrorHandler
import app.core.ImageCompressor
import app.core.ImageUtils
import app.core.retryWithDelay
import app.ffmpeg.monitor.broadcastCacheUpdate
import app.model.WidgetData
import app.prefs.UserPreferences
import app.ui.util.createCdnRequest
import app.ui.util.NoteitName
import app.ui.util.PressTimeTracker
import app.widget.DrawingCache
import app.widget.SessionManager
import analytics.events.ErrorEvents
import api.remote.ApiRepository
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import me.valnerix.noteit.data.model.PartnerNoteDTO
import me.valnerix.noteit.data.model.PartnerNoteDetailsDTO
import org.json.JSONException

/**
 * Works with two stores. prefs holds the request timestamps and the refresh category.
 * simplePreferences holds the widget JSON, last widget and avatar URLs, CDN cookie and monthly
 * recap flags, while imagePersistenceRepository owns the saved image files.
 */
class WidgetDataRepository(
    private val context: Context,
    private val prefs: SharedPreferences,
    private val functionRepository: ApiRepository,
    private val session: SessionManager,
    private val simplePreferences: UserPreferences,
    private val imagePersistenceRepository: DrawingCache,
    private val globalAnalytics: ErrorEvents,
) : BaseErrorHandler() {


    /**
     * Stamps the current time for the given type only; isUpdateDue measures from this value.
     * Success, an empty response and a failed fetch all call it, so each of them postpones the
     * next fetch by a full interval.
     */
    fun saveRequestTimestamp(partnerType: PartnerType) {
        val currentTimestamp = System.currentTimeMillis()
        when (partnerType) {
            PartnerType.ALL -> prefs.edit {
                putLong("preferences.WIDGET_REQUEST_TIMESTAMP", currentTimestamp)
            }

            PartnerType.FRIEND -> prefs.edit {
                putLong("preferences.WIDGET_REQUEST_TIMESTAMP_FRIENDS", currentTimestamp)
            }

            PartnerType.PARTNER -> prefs.edit {
                putLong("preferences.WIDGET_REQUEST_TIMESTAMP_PARTNER", currentTimestamp)
            }
        }
    }

    /**
     * These clear methods drop a type's timestamp. isUpdateDue then reads the default -1 and
     * reports the type as due on its next check.
     */
    fun clearRequestTimestamp() {
        prefs.edit().remove("preferences.WIDGET_REQUEST_TIMESTAMP").apply()
    }

    fun clearFriendsRequestTimestamp() {
        prefs.edit().remove("preferences.WIDGET_REQUEST_TIMESTAMP_FRIENDS").apply()
    }

    fun clearPartnerRequestTimestamp() {
        prefs.edit().remove("preferences.WIDGET_REQUEST_TIMESTAMP_PARTNER").apply()
    }


    // Buckets the time since the app was last opened into a refresh category (0..3).
    @Throws(JSONException::class)
    private fun updateRefreshCategory(widgetData: WidgetData?) {
        try {
            val pressTimeTracker = PressTimeTracker()
            // The start is the last app-open time; a missing key reads as 0L.
            pressTimeTracker.setStartTime(
                prefs.getLong(
                    "preferences.LAST_OPENED_APP_TIMESTAMP", 0L
                )
            )
            // A null elapsed value counts as 0 and so lands in category 0.
            val elapsedTime = pressTimeTracker.elapsed() ?: 0L
            // Example: 5 days is 432,000,000 ms, which is not below 3 days (259,200,000) but is
            // below 7 days (604,800,000), giving category 1. The trailing L makes each product a
            // Long, so 30 days (2,592,000,000 ms) does not overflow Int.
            val category = when {
                elapsedTime < 3 * 24 * 3600 * 1000L -> 0
                elapsedTime < 7 * 24 * 3600 * 1000L -> 1
                elapsedTime < 30 * 24 * 3600 * 1000L -> 2
                else -> 3
            }
            prefs.edit {
                putInt(
                    "preferences.WIDGET_TIME_TO_UPDATE_CATEGORY", category
                )
            }
        } catch (e: Exception) {
            // Any failure is logged, not rethrown, so the stored category keeps its previous
            // value.
            globalAnalytics.logWidgetError("validateWidgetRefreshDuration", e)
        }
    }


    /**
     * Returns the path from saveNamedPng for the note image, named by widgetId. It returns null
     * only when the download throws. The blocking Glide get runs on Dispatchers.IO with disk
     * caching off.
     */
    private suspend fun processAndSaveBitmap(
        url: String,
        widgetId: String,
        partnerType: PartnerType,
        onBitmapSizeObtained: (Int) -> Unit,
    ): String? {
        val bmp = try {
            val cdnRequest = simplePreferences.createCdnRequest(url)
            withContext(Dispatchers.IO) {
                Glide.with(context).asBitmap().load(cdnRequest).diskCacheStrategy(DiskCacheStrategy.NONE).submit()
                    .get()
            }
        } catch (e: Exception) {
            // Returning null here makes buildWidgetData return null for the whole note.
            globalAnalytics.logGlideUrlFailure(e.cause)
            return null
        }
        // This is the width of the downloaded image before compression; it ends up in
        // widgetImageWidth.
        onBitmapSizeObtained(bmp.width)
        // The compressed bytes are decoded back into a Bitmap for the drawing steps below.
        val compressedBitmap = ImageCompressor().compress(bmp).toByteArray().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // createBitmap defaults to ARGB_8888, and drawing with an identity Matrix copies the
        // pixels into it unscaled.
        val finalBitmap =
            createBitmap(compressedBitmap.width, compressedBitmap.height)
                .applyCanvas {
                    drawBitmap(compressedBitmap, Matrix(), null)
                }
        // The corner radius is 40 dp converted to pixels for the device density.
        val roundBitmap = ImageUtils.roundCorners(finalBitmap, 40f.dp.toInt())
        return imagePersistenceRepository.saveNamedPng(roundBitmap, widgetId, partnerType)
    }


    /**
     * Returns null when the type has no stored JSON. A stored "null" string also parses to null,
     * while malformed JSON throws from Gson to the caller.
     */
    private fun readCachedWidgetData(partnerType: PartnerType): WidgetData? {
        val json = when (partnerType) {
            PartnerType.ALL -> simplePreferences.getWidgetData() ?: return null
            PartnerType.FRIEND -> simplePreferences.getWidgetDataFriend() ?: return null
            PartnerType.PARTNER -> simplePreferences.getWidgetDataPartner() ?: return null
        }
        Log.d("WIDGET_DATA", "${partnerType.name}: $json")
        return Gson().fromJson(json, WidgetData::class.java)
    }


    /**
     * Returns a saved avatar file path, or null when neither a downloaded image nor initials could
     * be produced. It remembers the last avatar URL per type so an unchanged URL skips all work.
     */
    private suspend fun buildAvatarBitmap(
        response: PartnerNoteDetailsDTO, partnerType: PartnerType,
    ): String? {
        val firstName = response.senderFirstName
        val existingProfileUrl: String? = when (partnerType) {
            PartnerType.ALL -> simplePreferences.getLastDefaultWidgetProfileUrl()
            PartnerType.FRIEND -> simplePreferences.getLastBffWidgetProfileUrl()
            PartnerType.PARTNER -> simplePreferences.getLastPartnerWidgetProfileUrl()
        }

        // An unchanged avatar URL reuses the saved file with no download. A missing URL is never
        // unchanged, so initials are drawn for it.
        if (existingProfileUrl != null && existingProfileUrl == response.senderAvatarUrl) {
            return imagePersistenceRepository.firstFilePath(partnerType)
        }

        // The new URL is recorded before the download is tried. A later call with the same URL
        // then takes the reuse branch whether or not this attempt saved a file.
        when (partnerType) {
            PartnerType.ALL -> simplePreferences.setLastDefaultWidgetProfileUrl(response.senderAvatarUrl)
            PartnerType.FRIEND -> simplePreferences.setLastBffWidgetProfileUrl(response.senderAvatarUrl)
            PartnerType.PARTNER -> simplePreferences.setLastPartnerWidgetProfileUrl(response.senderAvatarUrl)
        }

        // fetchBitmap gives null for a null or empty URL and otherwise a copy scaled to 20%. Its
        // download errors propagate out of this method.
        var profileImage = fetchBitmap(response.senderAvatarUrl)

        // Initials are drawn only when there is no image and the first name has at least two
        // characters. "Al" qualifies, while "A" leaves the avatar null.
        if (profileImage == null && !firstName.isNullOrBlank() && firstName.length > 1) {
            val lastName = response.senderLastName ?: ""
            val initials = NoteitName(firstName, lastName).getInitials()
            profileImage = ImageUtils.createInitialsBitmap(context, initials, 200)
        }

        // Example: a 200-pixel initials bitmap gives textRadiusOffset 13 after integer division of
        // 200 by 15.
        if (profileImage != null) {
            profileImage = ImageUtils.createBorderedCircle(
                sourceBitmap = profileImage,
                targetSize = 500f.dp.toInt(),
                // color resource id, resolved to its colour
                borderColor = ContextCompat.getColor(context, 2131099707),
                borderWidtDip = 20,
                textRadiusOffset = profileImage.width / 15
            )
        }

        // When this returns null, buildWidgetData clears the type's files and stores no avatar
        // path.
        return profileImage?.let {
            imagePersistenceRepository.saveProfileImage(it, partnerType)
        }
    }

    /**
     * Compares the stored widget URL for the type with the new widgetUrl, which is the saved file
     * path. Null new data always counts as unchanged.
     */
    private fun isWidgetDataChanged(
        partnerType: PartnerType,
        newWidgetData: WidgetData?,
    ): Boolean {
        if (newWidgetData == null) return false
        val oldWidgetUrl = when (partnerType) {
            PartnerType.ALL -> simplePreferences.getWidgetUrl()
            PartnerType.FRIEND -> simplePreferences.getWidgetFriendUrl()
            PartnerType.PARTNER -> simplePreferences.getWidgetPartnerUrl()
        }
        return oldWidgetUrl != newWidgetData.widgetUrl
    }

    /**
     * Returns true when no request was ever stamped (-1) or when more time has passed than the
     * current category allows.
     */
    private fun isUpdateDue(partnerType: PartnerType): Boolean {
        val pressTimeTracker = PressTimeTracker()
        val lastUpdate = when (partnerType) {
            PartnerType.ALL -> prefs.getLong(
                "preferences.WIDGET_REQUEST_TIMESTAMP", -1L
            )

            PartnerType.FRIEND -> prefs.getLong(
                "preferences.WIDGET_REQUEST_TIMESTAMP_FRIENDS", -1L
            )

            PartnerType.PARTNER -> prefs.getLong(
                "preferences.WIDGET_REQUEST_TIMESTAMP_PARTNER", -1L
            )
        }
        if (lastUpdate == -1L) return true
        pressTimeTracker.setStartTime(lastUpdate)
        val elapsedTime = pressTimeTracker.elapsed() ?: 0L
        val refreshCategory = prefs.getInt(
            "preferences.WIDGET_TIME_TO_UPDATE_CATEGORY", 0
        )
        // The less recently the app was opened, the longer the widget refresh interval.
        val updateInterval = when (refreshCategory) {
            // Category 1 is 6 h, 2 is 172,800,000 ms (2 days), 3 is 7 days, and 0 or any unknown
            // value is 1,800,000 ms (30 minutes).
            1 -> 6 * 3600 * 1000L
            2 -> 2 * 24 * 3600 * 1000L
            3 -> 7 * 24 * 3600 * 1000L
            else -> 30 * 60 * 1000L
        }
        // The comparison is strict, so an elapsed time exactly equal to the interval is not yet
        // due.
        return elapsedTime > updateInterval
    }

    /**
     * Each dimension is truncated to Int. Example: 1080×1920 at 0.2 gives 216×384. A side under 5
     * px becomes 0, and then the scale call throws.
     */
    private fun scaleBitmap(bitmap: Bitmap, scale: Float): Bitmap {
        val width = (bitmap.width * scale).toInt()
        val height = (bitmap.height * scale).toInt()
        return bitmap.scale(width, height)
    }

    /**
     * Exceptions from the API call or from buildWidgetData propagate, and the timestamp is not
     * saved in that case; callers catch them.
     */
    suspend fun fetchAndStoreWidgetData(partnerType: PartnerType) {
        Log.d("WIDGET_LOG", "fetch widget data, $partnerType")
        val response = functionRepository.getLastPartnerNote(partnerType)

        if (response == null) {
            // An empty response also restarts the refresh interval in isUpdateDue.
            saveRequestTimestamp(partnerType)
            when (partnerType) {
                // A null response clears the cached JSON, so getPartnerWidgetData then returns
                // null for this type.
                PartnerType.ALL -> simplePreferences.setWidgetData(null)
                PartnerType.FRIEND -> simplePreferences.setWidgetDataFriend(null)
                PartnerType.PARTNER -> simplePreferences.setWidgetDataPartner(null)
            }
            return
        }

        // A null result (no usable URL, no noteId or a failed download) serializes through Gson as
        // the string "null". It reads back as null, and the stored widget URL and recap flags stay
        // untouched.
        val newWidgetData = buildWidgetData(response, partnerType)
        // Saved only once the build has not thrown, so a retry of a failed build is still due.
        saveRequestTimestamp(partnerType)
        // The cookie is stored only when the response carries one; otherwise the previous cookie
        // is kept.
        response.result.cookie?.let { simplePreferences.setCdnCookie(it) }
        val newWidgetDataJson = Gson().toJson(newWidgetData, WidgetData::class.java)

        // The monthly recap flag for the type is reset only when the saved image path differs from
        // the last stored one.
        if (isWidgetDataChanged(partnerType, newWidgetData)) {
            Log.d("WIDGET_MONTHLY_LOG", "isNewJson, ${partnerType.name}")
            when (partnerType) {
                PartnerType.ALL -> simplePreferences.setMonthlyRecapDefault(false)
                PartnerType.FRIEND -> simplePreferences.setMonthlyRecapBffs(false)
                PartnerType.PARTNER -> simplePreferences.setMonthlyRecapPartner(false)
            }
        }

        Log.d("WIDGET_LOG", "fetch widget data, json: ${newWidgetDataJson}")
        when (partnerType) {
            PartnerType.ALL -> {
                simplePreferences.setWidgetData(newWidgetDataJson)
                newWidgetData?.widgetUrl?.let { simplePreferences.setWidgetUrl(it) }
            }

            PartnerType.FRIEND -> {
                simplePreferences.setWidgetDataFriend(newWidgetDataJson)
                newWidgetData?.widgetUrl?.let { simplePreferences.setWidgetFriendUrl(it) }
            }

            PartnerType.PARTNER -> {
                simplePreferences.setWidgetDataPartner(newWidgetDataJson)
                newWidgetData?.widgetUrl?.let { simplePreferences.setWidgetPartnerUrl(it) }
            }
        }
    }


    /**
     * Fetches the types in the order ALL, PARTNER, FRIEND; one failure does not stop the others. A
     * failed type is stamped, so it waits a full interval, and it is left out of the result. Types
     * whose response was empty still count as fetched.
     */
    suspend fun loadInstalledPartnerTypes(): List<PartnerType> {
        val installedTypes = mutableListOf<PartnerType>()
        if (simplePreferences.isWidgetInstalled()) {
            Log.d("WIDGET_LOG", "ALL INSTALLED")
            try {
                fetchAndStoreWidgetData(PartnerType.ALL)
                installedTypes.add(PartnerType.ALL)
            } catch (e: Exception) {
                saveRequestTimestamp(PartnerType.ALL)
            }
        }

        if (simplePreferences.isPartnerWidgetInstalled()) {
            Log.d("WIDGET_LOG", "PARTNER INSTALLED")
            try {
                fetchAndStoreWidgetData(PartnerType.PARTNER)
                installedTypes.add(PartnerType.PARTNER)
            } catch (e: Exception) {
                saveRequestTimestamp(PartnerType.PARTNER)
            }
        }

        if (simplePreferences.isFriendsWidgetInstalled()) {
            Log.d("WIDGET_LOG", "FRIENDS INSTALLED")
            try {
                fetchAndStoreWidgetData(PartnerType.FRIEND)
                installedTypes.add(PartnerType.FRIEND)
            } catch (e: Exception) {
                saveRequestTimestamp(PartnerType.FRIEND)
            }
        }

        return installedTypes
    }

    @Throws(JSONException::class)
    fun getPartnerWidgetData(partnerType: PartnerType): WidgetData? {
        val widgetData = readCachedWidgetData(partnerType)
        updateRefreshCategory(widgetData)
        return widgetData
    }

    /**
     * widgetUrl is preferred and drawingUrl is the fallback when it is null or blank. The build
     * returns null if both are blank, noteId is missing, or the image download fails. A missing
     * avatar does not fail the build.
     */
    suspend fun buildWidgetData(response: PartnerNoteDTO, partnerType: PartnerType): WidgetData? {
        val backUrl = response.result.widgetUrl.takeIf { it.isNullOrBlank().not() } ?: response.result.drawingUrl.takeIf { it.isNullOrBlank().not() } ?: return null
        val noteId = response.result.noteId ?: return null
        var imageWidth: Int? = null

        val filePath = processAndSaveBitmap(backUrl, noteId, partnerType) { imageWidth = it } ?: return null
        val profilePicUrl = buildAvatarBitmap(response.result, partnerType) ?: run {
            imagePersistenceRepository.clearFilesOf(partnerType)
            null
        }
        // isRead null counts as read; only an explicit false marks the widget unread.
        val newWidgetData = WidgetData(
            widgetUrl = filePath,
            widgetIsRead = response.result.isRead != false,
            senderProfilePicPath = profilePicUrl,
            senderId = response.result.senderFirebaseId,
            widgetId = noteId,
            widgetSentTimestamp = response.result.now,
            widgetImageWidth = imageWidth,
            widgetComment = response.result.commentText
        )
        // The cache-update broadcast goes out with the new image path before the data is stored by
        // the caller.
        context.broadcastCacheUpdate(partnerType, filePath)

        // This Moshi JSON is only logged, and any serialization failure is swallowed as null.
        val json = try {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val jsonAdapter = moshi.adapter(WidgetData::class.java)
            jsonAdapter.toJson(newWidgetData)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        Log.d("WIDGET_TEST_LOG", "widgetData: $json")
        return newWidgetData
    }

    /**
     * A cold flow that runs on collection and stores widget data built from a note already in
     * hand. Unlike fetchAndStoreWidgetData, it always resets the recap flag and does not update
     * the stored widget URL. It stamps the request time after storing, then emits once after 500
     * ms, and build errors reach the collector.
     */
    fun createWidgetDataFlow(
        response: PartnerNoteDTO,
        partnerType: PartnerType,
    ): Flow<Unit> = flow {
        val newWidgetData = buildWidgetData(response, partnerType)
        val newWidgetDataJson = Gson().toJson(newWidgetData, WidgetData::class.java)
        when (partnerType) {
            PartnerType.ALL -> {
                simplePreferences.setWidgetData(newWidgetDataJson)
                simplePreferences.setMonthlyRecapDefault(false)
            }

            PartnerType.PARTNER -> {
                simplePreferences.setWidgetDataPartner(newWidgetDataJson)
                simplePreferences.setMonthlyRecapPartner(false)
            }

            PartnerType.FRIEND -> {
                simplePreferences.setWidgetDataFriend(newWidgetDataJson)
                simplePreferences.setMonthlyRecapBffs(false)
            }
        }
        saveRequestTimestamp(partnerType)
        delay(500)
        emit(Unit)
    }


    /**
     * A cold flow. When logged out or with no partner ids, it clears all three caches and
     * completes without emitting. PARTNER without a linked partner friend id clears only the
     * partner cache. When no update is due, it completes without emitting; otherwise it fetches,
     * waits 600 ms and emits once.
     */
    fun observeWidgetData(partnerType: PartnerType) = flow {
        if (!session.getIsLoggedIn() || session.partnerIds.isEmpty()) {
            simplePreferences.setWidgetDataPartner(null)
            simplePreferences.setWidgetDataFriend(null)
            simplePreferences.setWidgetData(null)
            return@flow
        }
        if (partnerType == PartnerType.PARTNER && simplePreferences.getLinkedPartnerFriendId() == null) {
            simplePreferences.setWidgetDataPartner(null)
            return@flow
        }

        val isWidgetUpdateNeeded = isUpdateDue(partnerType)
        Log.d(
            "WIDGET_TEST_LOG",
            "partnerType: ${partnerType.name}; isWidgetUpdateNeeded: $isWidgetUpdateNeeded"
        )
        if (!isWidgetUpdateNeeded) {
            return@flow
        } else {
            fetchAndStoreWidgetData(partnerType)
        }
        delay(600)
        emit(Unit)
    }.retryWithDelay(
        attempts = 3L,
        delay = 10_000L,
    ).catch { error ->
        Log.d("WIDGET_CHECK_FAILED", "${error.message}")
        // Any error reaching catch is logged, and the stamped time makes the next check wait a
        // full interval. The flow then completes without emitting.
        saveRequestTimestamp(partnerType)
        globalAnalytics.logWidgetFailure(error)
    }


    /**
     * Unlike processAndSaveBitmap, this uses Glide's default disk caching. Only the scaling step
     * is caught, so download failures from get() propagate to buildAvatarBitmap.
     */
    private suspend fun fetchBitmap(url: String?): Bitmap? = withContext(Dispatchers.IO) {
        if (url.isNullOrEmpty()) return@withContext null
        val cdnRequest = simplePreferences.createCdnRequest(url)
        val futureTarget = Glide.with(context).asBitmap().load(cdnRequest).submit()
        val bitmap = futureTarget.get()
        try {
            scaleBitmap(bitmap, 0.2f)
        } catch (e: Exception) {
            null
        }
    }

}
