package app.di;

import android.content.Context;

import me.valnerix.noteit.data.room.database.PendingNotesDatabase;

import injection.Preconditions2;
import injection.ProviderModule;

public abstract class PendingNotesDatabaseProvider implements ProviderModule {
    /**
     * Needs a Context. The cast throws ClassCastException unless the result is a
     * PendingNotesDatabase.
     */
    public static PendingNotesDatabase providePendingNotesDatabase(DatabaseModule databaseModule, Context context) {
        return (PendingNotesDatabase) Preconditions2.checkNotNull(databaseModule.providePendingNotesDatabase(context));
    }
}
