/*
 * Builds the sticker picker list and keeps two preference-backed lists: recently used sticker ids
 * and saved custom sticker URIs. Both lists are stored as single semicolon-joined strings and are
 * parsed again on every read. stickers() combines the recents, the custom stickers and the loaded
 * packs into title rows and sticker rows. saveUri, addRecent and removeRecent rewrite those
 * strings, so a later stickers() collection sees the change. Each public operation returns the
 * flow from createTimeoutFlow, and its build block emits the result.
 */
package app.notes

import android.net.Uri
import android.util.Log
import app.base2.BaseErrorHandler
import app.core.emitValue
import app.model.ListItem
import app.model.Sticker
import app.model.StickerPack
import app.model.StickerType
import app.prefs.UserPreferences
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.collect

class StickerViewModel(
    private val simplePreferences: UserPreferences,
    private val contentfulUseCases: StreakRepository,
    private val downloadImageUseCases: BitmapLoader2,
): BaseErrorHandler() {

    /**
     * Filled by the first stickers() run and never cleared here. If loading returns an empty list,
     * the next run loads again.
     */
    private var cachedItems: List<StickerPack> = listOf()

    fun getCachedItems(): List<StickerPack> = cachedItems

    fun stickers(includeCustom: Boolean) = createTimeoutFlow()
        .enable()
        .setErrorHandler { throwable ->
        handleExceptions(this, throwable)
            Log.d("STICKER_ERROR", throwable.message ?: "")
    }
        .build {
                // The packs are loaded only while the cache is empty, and the loaded result is
                // stored before use.
                val packs = cachedItems.ifEmpty {
                contentfulUseCases.loadStreakData().also { cachedItems = it }
            }

            // Each saved URI string becomes a CUSTOM sticker built from that same string, which is
            // what lets a recent id match a custom sticker below.
            val customStickers = if (includeCustom) {
                getSavedUris().map {
                    Sticker(it, StickerType.CUSTOM, it, true)
                }
            } else {
                emptyList()
            }

            // Recent ids are looked up in the packs first, then in the custom stickers
            val recentIds = getRecents()
            // The order follows the recents list, newest first, and mapNotNull drops ids that
            // match no sticker.
            val recentStickers = recentIds.mapNotNull { id ->
                packs.flatMap { it.stickers }.firstOrNull { it.id == id }
                    ?: customStickers.firstOrNull { it.id == id }
            }.toMutableList()

            val list = mutableListOf<ListItem>()

            // Sections appear as recents, then custom, then each pack in load order. appendSection
            // skips any section with no stickers.
            appendSection(list, StickerPack(stringInjector.getString(2131952425), recentStickers))
            appendSection(list, StickerPack(stringInjector.getString(2131952422), customStickers))
            packs.forEach { appendSection(list, it) }

            emitValue(list)
    }

    fun saveUri(uri: Uri) = createTimeoutFlow()
        .build {
               // Returning from build here ends the flow without emitting.
               val uriString = uri.toString() ?: return@build
               // The new URI goes to the front, and the list keeps at most 999 entries.
               simplePreferences.stickerUris = updateRecents(uriString, getSavedUris(), 999)
               // Collecting the fetch flow waits for the download to finish before Unit is
               // emitted.
               downloadImageUseCases.fetchBitmap(uriString).collect()
               emitValue(Unit)
        }

    fun addRecent(id: String) = createTimeoutFlow()
       .build {
            // Keeps six recents: with [a,b,c,d,e,f], adding g gives g;a;b;c;d;e.
            val updated =updateRecents(id, getRecents(), 6)
            simplePreferences.stickerIds = updated
            emitValue(Unit)
    }

    fun removeRecent(id: String) = createTimeoutFlow()
        .build {
            // Works on the saved URI list. If the value is absent, nothing is written and nothing
            // is emitted.
            val currentList = getSavedUris().toMutableList()
            val isContained = currentList.contains(id)
            if (isContained) {
                currentList.remove(id)
                val joined = currentList.joinToString(";")
                simplePreferences.stickerUris = joined

                emitValue(Unit)
            }
    }

    private fun appendSection(
        list: MutableList<ListItem>,
        pack: StickerPack
    ) {
        // Rows hold at most 12 stickers: 30 stickers give a title plus rows of 12, 12 and 6.
        if (pack.stickers.isNotEmpty()) {
            list.add(ListItem.TitleItem(pack.title))
            val stickers = pack.stickers
                .chunked(12)
                .map { ListItem.StickersItem(it) }
            list += stickers
        }
    }

    fun getRecents(): List<String> {
        val full = simplePreferences.stickerIds
        // A null preference gives an empty list.
        val list = full?.split(";") ?: emptyList()
        var json: String? = null
        try {
            // The JSON is built only for the debug log. A failure is printed and the log shows
            // null.
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val adapter = moshi.adapter(List::class.java)
            json = adapter.toJson(list)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.d("STICKER_LIST", "get recents: $json")
        return list
    }

    fun getSavedUris(): List<String> {
        val full = simplePreferences.stickerUris
        val list = full?.split(";") ?: emptyList()
        var json: String? = null
        try {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val adapter = moshi.adapter(List::class.java)
            json = adapter.toJson(list)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.d("STICKER_LIST", "get uris: $json")

        // Blank entries are dropped, so an empty stored string yields no URIs.
        return list.filter { it.isNotBlank() }
    }

    // Moves id to the front, dropping the oldest entry once the list holds amount items
    private fun updateRecents(id: String, items: List<String>, amount: Int): String {
        val currentList = items.toMutableList()
        val isContained = currentList.contains(id)
        if (isContained) {
            // Removing an existing copy first means a re-used id never forces a drop: for amount 6
            // and [a,b,c,d,e,f], adding c gives c;a;b;d;e;f.
            currentList.remove(id)
        }
        if (currentList.size >= amount) {
            currentList.removeAt(currentList.lastIndex)
        }
        currentList.add(0, id)
        var json: String? = null
        try {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val adapter = moshi.adapter(List::class.java)

            json = adapter.toJson(currentList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.d("STICKER_LIST", "save: $json")
        return currentList.joinToString(";")
    }

    companion object

}
