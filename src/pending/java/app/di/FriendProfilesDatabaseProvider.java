package app.di;

import android.content.Context;

import me.valnerix.noteit.data.room.database.FriendProfilesDatabase;

import injection.Preconditions2;
import injection.ProviderModule;

public abstract class FriendProfilesDatabaseProvider implements ProviderModule {
    /**
     * Needs a Context. The cast throws ClassCastException unless the result is a
     * FriendProfilesDatabase.
     */
    public static FriendProfilesDatabase provideFriendProfilesDatabase(DatabaseModule databaseModule, Context context) {
        return (FriendProfilesDatabase) Preconditions2.checkNotNull(databaseModule.provideFriendProfilesDatabase(context));
    }
}
