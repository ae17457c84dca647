package app.di;

import app.dralavia.FriendProfileDao;

import me.valnerix.noteit.data.room.database.FriendProfilesDatabase;

import injection.Preconditions2;
import injection.ProviderModule;

public abstract class FriendProfileDaoProvider implements ProviderModule {
    /**
     * Needs the FriendProfilesDatabase first, so the DAO comes from that same database instance.
     */
    public static FriendProfileDao provideFriendProfileDao(DatabaseModule databaseModule, FriendProfilesDatabase friendProfilesDatabase) {
        return (FriendProfileDao) Preconditions2.checkNotNull(databaseModule.provideFriendProfileDao(friendProfilesDatabase));
    }
}
