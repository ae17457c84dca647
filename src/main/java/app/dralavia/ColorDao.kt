package app.dralavia

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.entity.ColorEntity

/**
 * The recent colors of the drawing palette, oldest first. Writing a color that is already stored
 * replaces it, which moves it to the end; prune keeps only the last 10 written.
 */
@Dao
interface ColorDao {
    @Query("SELECT * FROM ColorEntity ORDER BY rowid ASC")
    suspend fun getAll(): List<ColorEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(colorEntity: ColorEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(colors: List<ColorEntity>)

    @Query("DELETE FROM ColorEntity WHERE rowid NOT IN (SELECT rowid FROM ColorEntity ORDER BY rowid DESC LIMIT 10)")
    suspend fun prune()

    /**
     * Writes the chosen color again so it counts as the most recently used one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun select(colorData: ColorEntity)
}
