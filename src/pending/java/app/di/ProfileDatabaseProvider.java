package app.di;

import android.content.Context;

import me.valnerix.noteit.data.room.database.ProfileDatabase;

import injection.Preconditions2;
import injection.ProviderModule;

public abstract class ProfileDatabaseProvider implements ProviderModule {
    /**
     * Needs a Context. The cast throws ClassCastException unless the result is a ProfileDatabase.
     */
    public static ProfileDatabase provideProfileDatabase(DatabaseModule databaseModule, Context context) {
        return (ProfileDatabase) Preconditions2.checkNotNull(databaseModule.provideProfileDatabase(context));
    }
}
