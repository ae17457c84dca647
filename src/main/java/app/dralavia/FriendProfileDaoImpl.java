/*
 * Deletes locally kept friend profiles through Room, either all of them or one by friendId. Each
 * operation holds a SharedSQLiteStatement, compiled once and reused. Each call acquires the
 * statement, runs it in its own transaction on Room's transaction executor, and releases it in an
 * outer finally. Neither method reads data back or reports how many rows were removed.
 */
package app.dralavia;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the FriendProfileEntity table. Each write runs in its own transaction.
 */
public final class FriendProfileDaoImpl implements FriendProfileDao {
    /**
     * The database that both statements and their transactions run against.
     */
    private final RoomDatabase __db;
    /**
     * Delete-all statement used by sync. It has no parameters, so nothing is bound before it runs.
     */
    private final SharedSQLiteStatement __preparedStmtOfSync;
    /**
     * Single-row delete with one placeholder for friendId, bound again on every call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public FriendProfileDaoImpl(final RoomDatabase database) {
        this.__db = database;
        this.__preparedStmtOfSync = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM FriendProfileEntity";
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM FriendProfileEntity WHERE friendId=?";
            }
        };
    }

    @Override // app.dralavia.FriendProfileDao
    public Object sync(Continuation<? super Unit> continuation) {
        // The true flag runs the work on the transaction executor and suspends the caller until it
        // is done.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // Acquire and release are paired, so concurrent calls get separate statements
                // instead of sharing bound state.
                SupportSQLiteStatement _stmt = FriendProfileDaoImpl.this.__preparedStmtOfSync.acquire();
                try {
                    // If the delete throws, the transaction is never marked successful, so
                    // endTransaction rolls it back.
                    FriendProfileDaoImpl.this.__db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        FriendProfileDaoImpl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        FriendProfileDaoImpl.this.__db.endTransaction();
                    }
                } finally {
                    // Returned even when the delete fails, so the compiled statement stays
                    // available for later calls.
                    FriendProfileDaoImpl.this.__preparedStmtOfSync.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * A null id is bound as NULL, which matches no row, so nothing is removed.
     */
    @Override // app.dralavia.FriendProfileDao
    public Object delete(final String friendId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // Binding happens each time, because a reused statement still carries the previous
                // call's value.
                SupportSQLiteStatement _stmt = FriendProfileDaoImpl.this.__preparedStmtOfDelete.acquire();
                if (friendId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, friendId);
                }
                // The bind step sits outside this try, but the outer finally still covers the
                // release.
                try {
                    FriendProfileDaoImpl.this.__db.beginTransaction();
                    try {
                        // Zero matching rows is a normal outcome; the deleted count is discarded.
                        _stmt.executeUpdateDelete();
                        FriendProfileDaoImpl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        FriendProfileDaoImpl.this.__db.endTransaction();
                    }
                } finally {
                    // Returns the statement so the next delete can reuse it without compiling it
                    // again.
                    FriendProfileDaoImpl.this.__preparedStmtOfDelete.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * No type converters are needed, since the only parameter is a string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
