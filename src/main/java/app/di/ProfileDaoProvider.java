/*
 * Returns the ProfileDao that DatabaseModule takes from an already built ProfileDatabase, throwing
 * NullPointerException on a null DAO.
 */
package app.di;

import app.dralavia.ProfileDao;

import me.valnerix.noteit.data.room.database.ProfileDatabase;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ProfileDaoProvider implements Factory {
    public static ProfileDao provideProfileDao(DatabaseModule databaseModule, ProfileDatabase profileDatabase) {
        return (ProfileDao) Preconditions.checkNotNull(databaseModule.provideProfileDao(profileDatabase));
    }
}
