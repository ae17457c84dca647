/*
 * Room database base class with one abstract accessor returning a DralaViaDao.
 */
package me.valnerix.noteit.data.room.database

import androidx.room.RoomDatabase
import app.dralavia.DralaViaDao

abstract class PendingNotesDatabase : RoomDatabase() {
	abstract fun pendingNotesDao() : DralaViaDao
}
