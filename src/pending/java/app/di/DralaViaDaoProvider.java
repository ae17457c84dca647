package app.di;

import app.dralavia.DralaViaDao;

import me.valnerix.noteit.data.room.database.PendingNotesDatabase;

import injection.Preconditions2;
import injection.ProviderModule;

public abstract class DralaViaDaoProvider implements ProviderModule {
    /**
     * Needs the PendingNotesDatabase first, so the DAO comes from that same database instance.
     */
    public static DralaViaDao provideDralaViaDao(DatabaseModule databaseModule, PendingNotesDatabase pendingNotesDatabase) {
        return (DralaViaDao) Preconditions2.checkNotNull(databaseModule.providePendingNotesDao(pendingNotesDatabase));
    }
}
