/*
 * Builds the PendingNotesDatabase from a Context through DatabaseModule; DralaViaDaoProvider takes
 * this database to get its DAO, and a null result throws NullPointerException.
 */
package app.di;

import android.content.Context;

import me.valnerix.noteit.data.room.database.PendingNotesDatabase;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class PendingNotesDatabaseProvider implements Factory {
    public static PendingNotesDatabase providePendingNotesDatabase(DatabaseModule databaseModule, Context context) {
        return (PendingNotesDatabase) Preconditions.checkNotNull(databaseModule.providePendingNotesDatabase(context));
    }
}
