package app.di;

import app.dralavia.ProfileDao;

import me.valnerix.noteit.data.room.database.ProfileDatabase;

import injection.Preconditions2;
import injection.ProviderModule;

public abstract class ProfileDaoProvider implements ProviderModule {
    /**
     * Needs the ProfileDatabase first, so the DAO comes from that same database instance.
     */
    public static ProfileDao provideProfileDao(DatabaseModule databaseModule, ProfileDatabase profileDatabase) {
        return (ProfileDao) Preconditions2.checkNotNull(databaseModule.provideProfileDao(profileDatabase));
    }
}
