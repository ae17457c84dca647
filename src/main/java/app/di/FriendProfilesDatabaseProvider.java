/*
 * Creates the FriendProfilesDatabase with DatabaseModule.provideFriendProfilesDatabase(context),
 * which FriendProfileDaoProvider then takes as input; a null result throws NullPointerException.
 */
package app.di;

import android.content.Context;

import me.valnerix.noteit.data.room.database.FriendProfilesDatabase;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class FriendProfilesDatabaseProvider implements Factory {
    public static FriendProfilesDatabase provideFriendProfilesDatabase(DatabaseModule databaseModule, Context context) {
        return (FriendProfilesDatabase) Preconditions.checkNotNull(databaseModule.provideFriendProfilesDatabase(context));
    }
}
