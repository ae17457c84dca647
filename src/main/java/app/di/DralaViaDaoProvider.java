/*
 * Takes an already built PendingNotesDatabase and returns the DralaViaDao that
 * DatabaseModule.providePendingNotesDao gives for it, throwing NullPointerException if that is
 * null.
 */
package app.di;

import app.dralavia.DralaViaDao;

import me.valnerix.noteit.data.room.database.PendingNotesDatabase;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class DralaViaDaoProvider implements Factory {
    public static DralaViaDao provideDralaViaDao(DatabaseModule databaseModule, PendingNotesDatabase pendingNotesDatabase) {
        return (DralaViaDao) Preconditions.checkNotNull(databaseModule.providePendingNotesDao(pendingNotesDatabase));
    }
}
