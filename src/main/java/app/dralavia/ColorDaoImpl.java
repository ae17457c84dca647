/*
 * Stores and reads the recent-color list through Room. One insertion adapter writes a ColorEntity
 * row (color, alpha) and serves insert, insertAll and select alike. A shared statement deletes all
 * but the ten highest rowids. Writes go through CoroutinesRoom.execute with the transaction flag
 * set, and each opens, marks and ends its own transaction. getAll builds the list from a cursor
 * ordered by rowid, so the order reflects write order. Calling prune after a write is what keeps
 * the list at ten entries at most.
 */
package app.dralavia;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.ColorEntity;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the ColorEntity table. Reads run without a transaction; each write runs in its
 * own transaction.
 */
public final class ColorDaoImpl implements ColorDao {
    /**
     * The database that every statement and transaction in this class runs against.
     */
    private final RoomDatabase __db;
    /**
     * Shared by insert, insertAll and select, so all three write rows in exactly the same way.
     */
    private final EntityInsertionAdapter<ColorEntity> __insertionAdapterOfColorEntity;
    /**
     * A SharedSQLiteStatement compiles its SQL once and hands the compiled statement out again
     * when it is not already in use.
     */
    private final SharedSQLiteStatement __preparedStmtOfPrune;

    public ColorDaoImpl(final RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfColorEntity = new EntityInsertionAdapter<ColorEntity>(database) {
            @Override // androidx.room.EntityInsertionAdapter
            protected String createQuery() {
                // OR REPLACE deletes a stored row with the same color and alpha before inserting,
                // so the written color gets a new rowid and moves to the end of getAll.
                return "INSERT OR REPLACE INTO `ColorEntity` (`color`,`alpha`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, ColorEntity entity) {
                // Color and alpha are ints bound as 64-bit integers. getAll reads them back with
                // getInt, so the values round-trip unchanged.
                statement.bindLong(1, entity.getColor());
                statement.bindLong(2, entity.getAlpha());
            }
        };
        this.__preparedStmtOfPrune = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Keeps only the ten largest rowids. For example, with rowids 1 to 12 the subquery
                // returns 3 to 12, so rows 1 and 2 are deleted. With ten rows or fewer, nothing is
                // deleted.
                return "DELETE FROM ColorEntity WHERE rowid NOT IN (SELECT rowid FROM ColorEntity ORDER BY rowid DESC LIMIT 10)";
            }
        };
    }

    @Override // app.dralavia.ColorDao
    public Object insert(final ColorEntity colorEntity, Continuation<? super Unit> continuation) {
        // The true flag makes CoroutinesRoom run the callable on Room's transaction executor, and
        // suspends the caller until it finishes.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // If the insert throws, setTransactionSuccessful is never reached, so
                // endTransaction rolls the write back.
                ColorDaoImpl.this.__db.beginTransaction();
                try {
                    ColorDaoImpl.this.__insertionAdapterOfColorEntity.insert(colorEntity);
                    ColorDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ColorDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Writes the colors in list order, all in one transaction.
     */
    @Override // app.dralavia.ColorDao
    public Object insertAll(final List<ColorEntity> colors, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                ColorDaoImpl.this.__db.beginTransaction();
                try {
                    // The adapter binds and executes each entity in turn. A failure part way
                    // through rolls back every row of the batch, not just the failing one.
                    ColorDaoImpl.this.__insertionAdapterOfColorEntity.insert(colors);
                    ColorDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ColorDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Runs the same REPLACE write as insert. For example, with stored rows A(1), B(2), C(3),
     * selecting B deletes rowid 2 and normally adds a new rowid 4, so getAll then returns A, C, B.
     */
    @Override // app.dralavia.ColorDao
    public Object select(final ColorEntity colorData, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                ColorDaoImpl.this.__db.beginTransaction();
                try {
                    // Any earlier row for this color is deleted inside the same transaction, so
                    // readers never see it missing or duplicated.
                    ColorDaoImpl.this.__insertionAdapterOfColorEntity.insert(colorData);
                    ColorDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ColorDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Not called by the write methods here, so the table can hold more than ten rows until prune
     * runs.
     */
    @Override // app.dralavia.ColorDao
    public Object prune(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The statement is acquired before the transaction starts and released in the
                // outer finally, so it is returned even if beginning the transaction fails.
                SupportSQLiteStatement _stmt = ColorDaoImpl.this.__preparedStmtOfPrune.acquire();
                try {
                    ColorDaoImpl.this.__db.beginTransaction();
                    try {
                        // The count of deleted rows is ignored; zero deletions is a normal
                        // outcome.
                        _stmt.executeUpdateDelete();
                        ColorDaoImpl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        ColorDaoImpl.this.__db.endTransaction();
                    }
                } finally {
                    // Returns the statement so later prune calls can reuse it instead of compiling
                    // a new one.
                    ColorDaoImpl.this.__preparedStmtOfPrune.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Returns every stored color, the least recently written first. An empty table gives an empty
     * list.
     */
    @Override // app.dralavia.ColorDao
    public Object getAll(Continuation<? super List<ColorEntity>> continuation) {
        // The query has no parameters, hence 0 bind arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ColorEntity ORDER BY rowid ASC", 0);
        // Lets CoroutinesRoom cancel the running query if the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false runs the read outside a transaction, on Room's query executor.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<ColorEntity>>() {
            @Override
            public List<ColorEntity> call() throws Exception {
                // The false argument means the cursor is not copied into memory first; it is read
                // directly here.
                Cursor _cursor = DBUtil.query(ColorDaoImpl.this.__db, _statement, false, null);
                try {
                    // Looked up by name, so column order in the table does not matter; a missing
                    // column throws.
                    int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    int _cursorIndexOfAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha");
                    // The initial capacity is taken from the row count; an empty table gives an
                    // empty list rather than null.
                    List<ColorEntity> _result = new ArrayList<ColorEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        int _tmpColor = _cursor.getInt(_cursorIndexOfColor);
                        int _tmpAlpha = _cursor.getInt(_cursorIndexOfAlpha);
                        _result.add(new ColorEntity(_tmpColor, _tmpAlpha));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The acquired query is released only after the cursor is closed, on both the
                    // normal and the error path.
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * No type converters are needed, because both columns are plain integers.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
