/*
 * Returns the FriendProfileDao that DatabaseModule obtains from an existing
 * FriendProfilesDatabase, so that database is built first; a null DAO throws NullPointerException.
 */
package app.di;

import app.dralavia.FriendProfileDao;

import me.valnerix.noteit.data.room.database.FriendProfilesDatabase;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class FriendProfileDaoProvider implements Factory {
    public static FriendProfileDao provideFriendProfileDao(DatabaseModule databaseModule, FriendProfilesDatabase friendProfilesDatabase) {
        return (FriendProfileDao) Preconditions.checkNotNull(databaseModule.provideFriendProfileDao(friendProfilesDatabase));
    }
}
