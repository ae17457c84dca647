/*
 * Room database base class whose one abstract accessor returns a ColorDao.
 */
package me.valnerix.noteit.data.room.database

import androidx.room.RoomDatabase
import app.dralavia.ColorDao

abstract class DrawingDatabase : RoomDatabase() {
	abstract fun drawingDao(): ColorDao
}
