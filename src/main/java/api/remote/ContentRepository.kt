/*
 * Loads content from Contentful on Dispatchers.IO and maps the raw entries into app models. Each
 * method builds one query on the shared client, reads named fields from the entries and keeps only
 * assets whose https image URL can be built. Malformed content either throws or is dropped,
 * depending on the field, so callers must handle exceptions from every fetch.
 */
package api.remote

import android.content.Context
import app.core.ContentfulClientHolder
import app.core.LanguageConfig
import app.model.BrokenStreakReferences
import app.model.Sticker
import app.model.StickerPack
import app.model.StickerType
import app.model.StreakContentfulItem
import app.model.StreakPack
import app.partner.PartnerType
import com.bumptech.glide.Glide
import com.contentful.java.cda.CDAAsset
import com.contentful.java.cda.CDAEntry
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository che avvolge il SDK Contentful.
 */
class ContentRepository(
    private val contentful: ContentfulClientHolder,
    private val context: Context
) {
    suspend fun fetchStreakBrokenImages(): BrokenStreakReferences = withContext(Dispatchers.IO) {
        // first() throws NoSuchElementException when no streak entry with streakCount "0" exists;
        // limit(1) keeps the response to that single entry.
        val resource = contentful.client.fetch(CDAEntry::class.java)
            .where("content_type", "streak").where("fields.streakCount", "0").limit(1).all().entries().values.first()
        val partnerImageUrl = (resource.getField<Any?>("streakBrokenBackground") as CDAAsset).urlForImageWith(com.contentful.java.cda.image.ImageOption.https()) ?: throw NullPointerException("error getting partner image from ContentFul")
        val friendImageUrl = (resource.getField<Any?>("streakBrokenBackgroundBff") as CDAAsset).urlForImageWith(com.contentful.java.cda.image.ImageOption.https()) ?: throw NullPointerException("error getting friend image from ContentFul")
        // Both images are preloaded into Glide's cache so later loads of these URLs can be served
        // from it; the URLs are still returned.
        Glide.with(context).asDrawable().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).load(partnerImageUrl).preload()
        Glide.with(context).asDrawable().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).load(friendImageUrl).preload()
        BrokenStreakReferences(partnerImageUrl, friendImageUrl)
    }

    suspend fun fetchStickerPacks(): List<StickerPack> = withContext(Dispatchers.IO) {
        // Requests content in the device language when supported, else "en"; packs come back
        // sorted by their order field.
        val currentLanguage = Locale.getDefault().let { if (it.language in LanguageConfig.supportedLanguages) it.language else "en" }
        val response = contentful.client.fetch(CDAEntry::class.java).withLocale(currentLanguage)
            .where("content_type", "stickerPack").orderBy("fields.order").all()
        response.entries().values.map { entry ->
            val name = entry.getField<String>("title").toString()
            val list = entry.getField<List<CDAAsset>>("stickers").withIndex().mapNotNull { (index, asset) ->
                val url = asset.urlForImageWith(com.contentful.java.cda.image.ImageOption.https())
                // Each sticker id is the pack name plus the asset's position, so pack "Love" gives
                // "Love0" and "Love1". The index also counts skipped assets, so ids can have gaps.
                if (url != null) Sticker(name + index, StickerType.DEFAULT, url) else null
            }
            StickerPack(name, list)
        }
    }

    suspend fun fetchStreakPacks(): List<StreakPack> = withContext(Dispatchers.IO) {
        contentful.client.fetch(CDAEntry::class.java).where("content_type", "streakPack").all().entries().values.map { entry ->
            val title = entry.getField<String?>("title")
            val partnerType = PartnerType.fromString(entry.getField<String>("partnerType").toString())
            val itemList = entry.getField<List<CDAAsset>>("backgroundImages").mapNotNull { asset ->
                val url = asset.urlForImageWith(com.contentful.java.cda.image.ImageOption.https())
                // Only assets with a title become items, and that title is read as the streak
                // count, so "7" yields count 7. A non-numeric title throws NumberFormatException,
                // and a missing URL throws.
                val streakCount = asset.getField<String?>("title")?.let { StreakContentfulItem(url!!, it.toInt()) }
                streakCount
            }
            StreakPack(title!!, partnerType, itemList)
        }
    }
}
