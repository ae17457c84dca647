/*
 * Fetches sticker packs through ContentRepository under Robolectric and checks the pack titles and
 * order, the sticker ids and the image URLs.
 */
package api.remote

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.core.ContentfulClientHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job: sticker packs come from the content service (here the local stand-in) in pack order. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StickerPacksTest {
    private val repository = ContentRepository(ContentfulClientHolder(), ApplicationProvider.getApplicationContext<Context>())

    @Test
    fun stickerPacksArriveInOrderWithIdsFromTitleAndIndex() = runBlocking {
        val packs = repository.fetchStickerPacks()
        // Exactly two packs, "Love" then "Fun", in that order.
        assertEquals(listOf("Love", "Fun"), packs.map { it.title })
        val love = packs.first().stickers
        // Each id is the pack title followed by the sticker's index in the pack, counting from 0.
        assertEquals(listOf("Love0", "Love1", "Love2"), love.map { it.id })
        // Every sticker in the first pack has a URL beginning with "http".
        assertTrue(love.all { it.imageUrl.startsWith("http") })
    }
}
