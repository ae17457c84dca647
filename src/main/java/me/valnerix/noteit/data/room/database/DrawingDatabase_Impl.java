/*
 * Opens and checks a SQLite database with one table, ColorEntity, whose rows are unique by the
 * pair of integer columns color and alpha, and hands out its single DAO. RoomOpenHelper drives the
 * delegate below: a new file gets createAllTables and onCreate, an existing one is compared by
 * identity hash and onValidateSchema, and every open ends in onOpen. The invalidation tracker
 * watches ColorEntity, and drawingDao lazily builds one ColorDaoImpl per database object.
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

import app.dralavia.ColorDao;
import app.dralavia.ColorDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation Room would generate for DrawingDatabase. Room.databaseBuilder finds it by the name
 * DrawingDatabase_Impl in this package.
 */
public final class DrawingDatabase_Impl extends DrawingDatabase {
    /**
     * Lazily created DAO; volatile so the lock-free read in drawingDao never sees a partly built
     * instance.
     */
    private volatile ColorDao _colorDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // Delegate(1) sets schema version 1. The identity hash passed after the delegate must
        // equal the one written into room_master_table, or opening an existing file fails as a
        // schema change.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // The primary key spans both columns: the same color may appear once per alpha
                // value, but a given color and alpha pair only once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ColorEntity` (`color` INTEGER NOT NULL, `alpha` INTEGER NOT NULL, PRIMARY KEY(`color`, `alpha`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '284d4e2ee6250c2e0f52b06e31316f78')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `ColorEntity`");
                // Callbacks are told only after the table is gone, so they see the empty schema a
                // destructive migration leaves.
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
                // The connection is stored first, so the database reports itself open. The tracker
                // is then set up on it before user onOpen callbacks can query.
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
                // Before a migration, any full-text-search sync triggers Room left are dropped;
                // this schema defines no full-text tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsColorEntity = new HashMap<String, TableInfo.Column>(2);
                // The arguments are name, type affinity, not-null, position in the primary key (1
                // for color, 2 for alpha) and no default value.
                _columnsColorEntity.put("color", new TableInfo.Column("color", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsColorEntity.put("alpha", new TableInfo.Column("alpha", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysColorEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesColorEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoColorEntity = new TableInfo("ColorEntity", _columnsColorEntity, _foreignKeysColorEntity, _indicesColorEntity);
                final TableInfo _existingColorEntity = TableInfo.read(db, "ColorEntity");
                if (!_infoColorEntity.equals(_existingColorEntity)) {
                    // An invalid result makes Room refuse to open the database, with this
                    // expected-versus-found text in the error.
                    return new RoomOpenHelper.ValidationResult(false, "ColorEntity(app.entity.ColorEntity).\n"
                            + " Expected:\n" + _infoColorEntity + "\n"
                            + " Found:\n" + _existingColorEntity);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "284d4e2ee6250c2e0f52b06e31316f78");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ColorEntity");
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread. The delete is wrapped in a transaction that the
        // finally block always ends, even if the delete throws.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ColorEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint copies the log into the main file.
            // VACUUM then shrinks the file, but only when no outer transaction is open, since
            // SQLite rejects VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // ColorDaoImpl lists the type converter classes it needs, keyed by its DAO interface, so
        // Room can check that the builder supplied them.
        _typeConvertersMap.put(ColorDao.class, ColorDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so only migrations given to the builder apply.
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public ColorDao drawingDao() {
        // This is the unlocked fast path once the DAO exists. Inside the lock the null check is
        // repeated, so two first callers still share one instance.
        if (_colorDao != null) {
            return _colorDao;
        } else {
            synchronized (this) {
                if (_colorDao == null) {
                    _colorDao = new ColorDaoImpl(this);
                }
                return _colorDao;
            }
        }
    }
}
