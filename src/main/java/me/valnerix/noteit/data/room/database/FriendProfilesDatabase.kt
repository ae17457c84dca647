/*
 * Room database base class with one abstract accessor returning a FriendProfileDao.
 */
package me.valnerix.noteit.data.room.database

import androidx.room.RoomDatabase
import app.dralavia.FriendProfileDao

abstract class FriendProfilesDatabase: RoomDatabase() {
	abstract fun friendProfilesDao(): FriendProfileDao
}
