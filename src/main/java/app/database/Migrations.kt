package app.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Schema steps of PendingNotesDatabase (version 7). Version 1 held the PENDING_NOTE columns id to
 * friendIdsToSend; each step adds the columns that came later, all nullable, so stored notes keep
 * their values and read the new columns as NULL.
 */
object Migrations {
    fun migration1(): Migration = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `PENDING_NOTE` ADD COLUMN `friendNoteIds` TEXT")
        }
    }

    fun migration2(): Migration = object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `PENDING_NOTE` ADD COLUMN `failed` INTEGER")
        }
    }

    fun migration3(): Migration = object : Migration(3, 4) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `PENDING_NOTE` ADD COLUMN `createdAt` INTEGER")
        }
    }

    fun migration4(): Migration = object : Migration(4, 5) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `PENDING_NOTE` ADD COLUMN `isFromCameraRoll` INTEGER")
            db.execSQL("ALTER TABLE `PENDING_NOTE` ADD COLUMN `isLastStreakImage` INTEGER")
        }
    }

    fun migration5(): Migration = object : Migration(5, 6) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `PENDING_NOTE` ADD COLUMN `isVideoRecording` INTEGER")
            db.execSQL("ALTER TABLE `PENDING_NOTE` ADD COLUMN `useVideoAudio` INTEGER")
        }
    }

    fun migration6(): Migration = object : Migration(6, 7) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE `PENDING_NOTE` ADD COLUMN `hasImage` INTEGER")
        }
    }
}
