package app.di

import android.content.Context
import app.dralavia.ColorDao
import app.dralavia.FriendProfileDao
import app.dralavia.DralaViaDao
import app.dralavia.ProfileDao
import app.database.Migrations
import androidx.room.Room
import me.valnerix.noteit.data.room.database.DrawingDatabase
import me.valnerix.noteit.data.room.database.FriendProfilesDatabase
import me.valnerix.noteit.data.room.database.PendingNotesDatabase
import me.valnerix.noteit.data.room.database.ProfileDatabase

/**
 * Database module that handles all database-related dependencies.
 */
class DatabaseModule {
    
    /**
     * Provides the PendingNotes database instance.
     */
    fun providePendingNotesDatabase(context: Context): PendingNotesDatabase {
        // The migrations are listed in order. A new schema step must be appended after migration6
        // to keep this chain unbroken.
        return Room.databaseBuilder(context, PendingNotesDatabase::class.java, "PENDING_NOTES_DATABASE")
            .addMigrations(
                Migrations.migration1(),
                Migrations.migration2(),
                Migrations.migration3(),
                Migrations.migration4(),
                Migrations.migration5(),
                Migrations.migration6(),
            )
            .build()
    }

    /**
     * Provides DralaVia DAO for database operations.
     */
    fun providePendingNotesDao(pendingNotesDatabase: PendingNotesDatabase): DralaViaDao {
        // Each DAO is taken from the database instance passed in. Pass the instance built above so
        // only one database object exists per file.
        return pendingNotesDatabase.pendingNotesDao()
    }

    /**
     * Provides the Drawing database instance.
     */
    fun provideDrawingDatabase(context: Context): DrawingDatabase {
        // The name string selects which stored database is opened. Changing it here, or for any
        // other database, leaves existing data behind under the old name.
        return Room.databaseBuilder(context, DrawingDatabase::class.java, "DRAWING_DATABASE_2").build()
    }

    /**
     * Provides Drawing DAO for database operations.
     */
    fun provideDrawingDao(drawingDatabase: DrawingDatabase): ColorDao {
        return drawingDatabase.drawingDao()
    }

    /**
     * Provides the Friend Profiles database instance.
     */
    fun provideFriendProfilesDatabase(context: Context): FriendProfilesDatabase {
        // Unlike the pending-notes database, .addMigrations() is called here with no Migrations steps.
        return Room.databaseBuilder(
            context, FriendProfilesDatabase::class.java, "FRIEND_PROFILE_DATABASE"
        ).addMigrations().build()
    }

    /**
     * Provides Friend Profile DAO for database operations.
     */
    fun provideFriendProfileDao(profileDatabase: FriendProfilesDatabase): FriendProfileDao {
        return profileDatabase.friendProfilesDao()
    }

    /**
     * Provides the Profile database instance.
     */
    fun provideProfileDatabase(context: Context): ProfileDatabase {
        return Room.databaseBuilder(
            context, ProfileDatabase::class.java, "PROFILE_DATABASE"
        ).addMigrations().build()
    }

    /**
     * Provides Profile DAO for database operations.
     */
    fun provideProfileDao(profileDatabase: ProfileDatabase): ProfileDao {
        return profileDatabase.profileDao()
    }
}
