/*
 * Room database base class that declares no DAO accessors of its own.
 */
package me.valnerix.noteit.data.room.database

import androidx.room.RoomDatabase

abstract class DrawingDatabaseOld : RoomDatabase()
