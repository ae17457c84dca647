/*
 * Room database base class with one abstract accessor returning a ProfileDao.
 */
package me.valnerix.noteit.data.room.database

import androidx.room.RoomDatabase
import app.dralavia.ProfileDao

abstract class ProfileDatabase : RoomDatabase(){
	abstract fun profileDao(): ProfileDao

}
