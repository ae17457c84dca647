/*
 * Sets up the SQLite layer for pending notes. createOpenHelper gives Room a delegate that creates,
 * drops, opens and validates the single PENDING_NOTE table, then wraps it in an open helper from
 * the configured factory. The identity hash passed to RoomOpenHelper must equal the one written in
 * createAllTables, because Room compares the stored hash on open to detect a changed schema. The
 * invalidation tracker watches PENDING_NOTE, and pendingNotesDao lazily builds one DAO bound to
 * this database.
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

import app.dralavia.DralaViaDao;
import app.dralavia.DralaViaDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation Room would generate for PendingNotesDatabase. Room.databaseBuilder finds it by the name
 * PendingNotesDatabase_Impl in this package.
 * Version 7 matches the last step of app.database.Migrations (6 to 7).
 */
public final class PendingNotesDatabase_Impl extends PendingNotesDatabase {
    /**
     * Created lazily by pendingNotesDao. It is volatile so that a thread seeing it non-null also
     * sees a fully built DAO without taking the lock.
     */
    private volatile DralaViaDao _dralaViaDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // Room compares version 7 with the version stored in the file to decide whether migrations
        // must run. The delegate's callbacks run inside the open helper's create, upgrade and open
        // steps.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // Only id is NOT NULL and every other column accepts null. This must agree with
                // onValidateSchema, where every column except id is declared nullable.
                db.execSQL("CREATE TABLE IF NOT EXISTS `PENDING_NOTE` (`id` TEXT NOT NULL, `state` INTEGER, `textInputs` TEXT, `noteId` TEXT, `drawingUrl` TEXT, `rawVideoUrl` TEXT, `serverCreatedAt` TEXT, `videoDuration` INTEGER, `isVideoCriteriaMet` INTEGER, `partnerIdToSend` TEXT, `friendIdsToSend` TEXT, `friendNoteIds` TEXT, `failed` INTEGER, `createdAt` INTEGER, `isFromCameraRoll` INTEGER, `isLastStreakImage` INTEGER, `isVideoRecording` INTEGER, `useVideoAudio` INTEGER, `hasImage` INTEGER, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps exactly one row under the fixed id, so recreating the
                // tables overwrites the stored hash instead of adding a second row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aac8301dc75c2b8e1aed9333cf01e6d0')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // Runs when Room falls back to a destructive migration. Callbacks are notified
                // only after the table is gone, and Room then rebuilds it with createAllTables.
                db.execSQL("DROP TABLE IF EXISTS `PENDING_NOTE`");
                // Copied into a local so that the null check and the loop see the same list.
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
                        // Runs after createAllTables on a brand-new file, so a callback can seed
                        // the empty PENDING_NOTE table here.
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // mDatabase is set first, so the tracker setup and the callbacks that follow work
                // against this open connection.
                mDatabase = db;
                // Installs the tracker's bookkeeping on this connection; without it, writes to
                // PENDING_NOTE would not reach observers.
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        // User callbacks run last, after the connection and tracker are ready.
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                // Removes leftover full-text-search sync triggers before migrations run. This
                // schema declares no FTS table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // Describes the table the entity expects: 19 columns, with id the only non-null
                // column and at primary-key position 1. A position of 0 marks a column outside the
                // key.
                final HashMap<String, TableInfo.Column> _columnsPENDINGNOTE = new HashMap<String, TableInfo.Column>(19);
                _columnsPENDINGNOTE.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPENDINGNOTE.put("state", new TableInfo.Column("state", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPENDINGNOTE.put("textInputs", new TableInfo.Column("textInputs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPENDINGNOTE.put("noteId", new TableInfo.Column("noteId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPENDINGNOTE.put("drawingUrl", new TableInfo.Column("drawingUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPENDINGNOTE.put("rawVideoUrl", new TableInfo.Column("rawVideoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPENDINGNOTE.put("serverCreatedAt", new TableInfo.Column("serverCreatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPENDINGNOTE.put("videoDuration", new TableInfo.Column("videoDuration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPENDINGNOTE.put("isVideoCriteriaMet", new TableInfo.Column("isVideoCriteriaMet", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPENDINGNOTE.put("partnerIdToSend", new TableInfo.Column("partnerIdToSend", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPENDINGNOTE.put("friendIdsToSend", new TableInfo.Column("friendIdsToSend", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPENDINGNOTE.put("friendNoteIds", new TableInfo.Column("friendNoteIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPENDINGNOTE.put("failed", new TableInfo.Column("failed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPENDINGNOTE.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPENDINGNOTE.put("isFromCameraRoll", new TableInfo.Column("isFromCameraRoll", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPENDINGNOTE.put("isLastStreakImage", new TableInfo.Column("isLastStreakImage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPENDINGNOTE.put("isVideoRecording", new TableInfo.Column("isVideoRecording", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPENDINGNOTE.put("useVideoAudio", new TableInfo.Column("useVideoAudio", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPENDINGNOTE.put("hasImage", new TableInfo.Column("hasImage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The expected table has no foreign keys and no indices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysPENDINGNOTE = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPENDINGNOTE = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPENDINGNOTE = new TableInfo("PENDING_NOTE", _columnsPENDINGNOTE, _foreignKeysPENDINGNOTE, _indicesPENDINGNOTE);
                // Reads the live table's columns, keys and indices from the file as it stands
                // after migration.
                final TableInfo _existingPENDINGNOTE = TableInfo.read(db, "PENDING_NOTE");
                // Any difference fails validation, for example a migration that leaves state as
                // TEXT instead of INTEGER. The message prints the expected and the found layouts,
                // and Room refuses to open the database on a failed result.
                if (!_infoPENDINGNOTE.equals(_existingPENDINGNOTE)) {
                    return new RoomOpenHelper.ValidationResult(false, "PENDING_NOTE(app.dralavia.entity.DralaVia).\n"
                            + " Expected:\n" + _infoPENDINGNOTE + "\n"
                            + " Found:\n" + _existingPENDINGNOTE);
                }
                // A successful result carries no message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "aac8301dc75c2b8e1aed9333cf01e6d0");
        // Uses the configured name (a null name gives an in-memory database) and routes create,
        // upgrade and open events to the RoomOpenHelper built above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // The file is not opened here. The helper opens it on the first getWritableDatabase or
        // getReadableDatabase call.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // PENDING_NOTE is the only tracked table, with no shadow tables or views mapped onto it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PENDING_NOTE");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, since the delete and VACUUM block on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // The delete runs inside a transaction, so the table is cleared as a single step.
            _db.execSQL("DELETE FROM `PENDING_NOTE`");
            super.setTransactionSuccessful();
        } finally {
            // The checkpoint and VACUUM sit in finally, so they also run when the delete throws;
            // the exception still propagates afterwards.
            super.endTransaction();
            // A full WAL checkpoint writes the deletion back to the main file before it is
            // compacted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction. It is therefore skipped while an outer
            // transaction on this connection is still open, for example when clearAllTables is
            // called within runInTransaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Lists the converter classes the DAO needs, so Room can check them against the converters
        // given to the builder.
        _typeConvertersMap.put(DralaViaDao.class, DralaViaDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are declared.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // There are no auto migrations, so each version step needs a migration given to the
        // builder or a destructive fallback.
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public DralaViaDao pendingNotesDao() {
        // Double-checked locking on this database. The first check skips the lock once the DAO
        // exists, and the second stops two threads that both saw null from building two DAOs.
        if (_dralaViaDao != null) {
            return _dralaViaDao;
        } else {
            synchronized (this) {
                if (_dralaViaDao == null) {
                    // Receives this database, so the DAO runs its queries and transactions through
                    // it.
                    _dralaViaDao = new DralaViaDaoImpl(this);
                }
                return _dralaViaDao;
            }
        }
    }
}
