package app.dralavia

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import app.dralavia.entity.DralaVia

/**
 * Access to the PENDING_NOTE table. DralaViaDaoImpl is the implementation Room would generate.
 */
@Dao
interface DralaViaDao {
    @Query("SELECT * FROM PENDING_NOTE ORDER BY createdAt ASC")
    suspend fun getAll(): List<DralaVia>

    @Query("SELECT * FROM PENDING_NOTE ORDER BY createdAt ASC LIMIT 1")
    suspend fun getOldestPending(): DralaVia?

    @Query("SELECT * FROM PENDING_NOTE WHERE id=:id")
    suspend fun getById(id: String): DralaVia?

    /**
     * Returns the new row id, or -1 when a note with this id is already stored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(note: DralaVia): Long

    @Update
    suspend fun update(note: DralaVia)

    /**
     * Inserts the note, or overwrites the stored note with the same id.
     */
    @Transaction
    suspend fun save(note: DralaVia) {
        if (insert(note) == -1L) {
            update(note)
        }
    }

    @Query("UPDATE PENDING_NOTE SET failed=:failed")
    suspend fun setAllFailed(failed: Int)

    @Query("DELETE FROM PENDING_NOTE WHERE id=:id")
    suspend fun delete(id: String)

    @Query("DELETE FROM PENDING_NOTE")
    suspend fun deleteAll()
}
