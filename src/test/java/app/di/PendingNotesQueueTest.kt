package app.di

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.avatar.IdList
import app.dralavia.entity.DralaVia
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 18 rests on the queue of notes waiting to be sent: oldest first, one row per note id. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PendingNotesQueueTest {
    private val module = DatabaseModule()
    private val dao = module.providePendingNotesDao(
        module.providePendingNotesDatabase(ApplicationProvider.getApplicationContext<Context>()))

    private fun note(id: String, createdAt: Long) = DralaVia(id, 0, IdList(listOf("hi, \"you\"")), null, null, null, null,
        null, null, "partner", IdList(listOf("f1", "f2")), null, false, createdAt, false, false, false, false, true)

    @Test
    fun queueHandsOutOldestFirstAndKeepsOneRowPerNote() = runBlocking {
        dao.insert(note("b", 20))
        dao.insert(note("a", 10))
        assertEquals(-1L, dao.insert(note("a", 30)))
        assertEquals("a", dao.getOldestPending()!!.id)
        assertEquals(listOf("hi, \"you\""), dao.getById("a")!!.textInputs!!.ids)

        dao.save(note("a", 10).apply { noteId = "server-1" })
        assertEquals("server-1", dao.getById("a")!!.noteId)

        dao.setAllFailed(1)
        assertEquals(listOf(true, true), dao.getAll().map { it.isFailed })

        dao.delete("a")
        assertEquals(listOf("b"), dao.getAll().map { it.id })
        dao.deleteAll()
        assertNull(dao.getOldestPending())
    }
}
