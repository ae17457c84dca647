/*
 * Builds the ProfileDatabase from a Context through DatabaseModule, for ProfileDaoProvider to use;
 * a null result throws NullPointerException.
 */
package app.di;

import android.content.Context;

import me.valnerix.noteit.data.room.database.ProfileDatabase;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ProfileDatabaseProvider implements Factory {
    public static ProfileDatabase provideProfileDatabase(DatabaseModule databaseModule, Context context) {
        return (ProfileDatabase) Preconditions.checkNotNull(databaseModule.provideProfileDatabase(context));
    }
}
