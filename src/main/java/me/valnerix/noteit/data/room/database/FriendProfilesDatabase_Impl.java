/*
 * Opens and checks a SQLite database with one table, FriendProfileEntity, holding only a non-null
 * text friendId that is its primary key, and serves one FriendProfileDao. RoomOpenHelper calls the
 * delegate below to create, verify or open the file, and the invalidation tracker reports writes
 * to FriendProfileEntity. friendProfilesDao builds one FriendProfileDaoImpl per database object on
 * first use.
 */
package me.valnerix.noteit.data.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dralavia.FriendProfileDao;
import app.dralavia.FriendProfileDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation Room would generate for FriendProfilesDatabase. Room.databaseBuilder finds it by the name
 * FriendProfilesDatabase_Impl in this package.
 */
public final class FriendProfilesDatabase_Impl extends FriendProfilesDatabase {
    /**
     * Cached DAO, written once under the lock; volatile so a thread reading it without the lock
     * sees the finished object.
     */
    private volatile FriendProfileDao _friendProfileDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // Schema version 1. On an existing file, RoomOpenHelper compares the hash given after this
        // delegate with the one stored in room_master_table and throws when they differ.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // friendId is the whole primary key, so each friend id can be stored only once;
                // there are no other columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS `FriendProfileEntity` (`friendId` TEXT NOT NULL, PRIMARY KEY(`friendId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE leaves one master row holding the hash, however often table
                // creation runs.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9dd446ed7a8bf6aca2ac80e8500e0540')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `FriendProfileEntity`");
                // Callbacks hear of the destructive migration only after the table is dropped.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // Storing the connection first makes isOpen true and lets the tracker set up on it
                // before user callbacks run their own queries.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                // Drops any full-text-search sync triggers before migrating; this schema declares
                // no full-text tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsFriendProfileEntity = new HashMap<String, TableInfo.Column>(1);
                // friendId has TEXT affinity, is not null, is the first and only primary-key
                // column, and has no default.
                _columnsFriendProfileEntity.put("friendId", new TableInfo.Column("friendId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFriendProfileEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFriendProfileEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFriendProfileEntity = new TableInfo("FriendProfileEntity", _columnsFriendProfileEntity, _foreignKeysFriendProfileEntity, _indicesFriendProfileEntity);
                // TableInfo.read reflects the table actually in the file, so any drift in columns,
                // keys or indices fails the equality check.
                final TableInfo _existingFriendProfileEntity = TableInfo.read(db, "FriendProfileEntity");
                if (!_infoFriendProfileEntity.equals(_existingFriendProfileEntity)) {
                    // Returning invalid stops Room from opening the database and puts this
                    // expected-versus-found text in the error.
                    return new RoomOpenHelper.ValidationResult(false, "FriendProfileEntity(app.entity.FriendProfileEntity).\n"
                            + " Expected:\n" + _infoFriendProfileEntity + "\n"
                            + " Found:\n" + _existingFriendProfileEntity);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "9dd446ed7a8bf6aca2ac80e8500e0540");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // Whichever open-helper factory the builder configured receives the file name and the
        // callback above.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // With no shadow tables or views, FriendProfileEntity is the only table name the tracker
        // observes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FriendProfileEntity");
    }

    @Override
    public void clearAllTables() {
        // Not allowed on the main thread. endTransaction in the finally block closes the
        // transaction even when the delete throws.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `FriendProfileEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint moves logged pages into the main file. VACUUM then compacts
            // it, but is skipped while an outer transaction stays open, because SQLite does not
            // allow VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO's declared converter classes, keyed by its interface, let Room check that the
        // builder was given each one.
        _typeConvertersMap.put(FriendProfileDao.class, FriendProfileDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // There are no auto-migration specs and no auto-migrations, so only migrations added on
        // the builder would apply.
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public FriendProfileDao friendProfilesDao() {
        // Returns the cached DAO without locking; the repeated null check inside the lock keeps
        // concurrent first calls from building two.
        if (_friendProfileDao != null) {
            return _friendProfileDao;
        } else {
            synchronized (this) {
                if (_friendProfileDao == null) {
                    _friendProfileDao = new FriendProfileDaoImpl(this);
                }
                return _friendProfileDao;
            }
        }
    }
}
