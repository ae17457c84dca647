/*
 * Stores DralaVia records in the PENDING_NOTE table of a Room database and reads them back for
 * suspend callers, whose results arrive through a Continuation. The constructor builds an
 * insertion adapter, an update adapter and three reusable statements, all tied to one
 * RoomDatabase. insert, update, setAllFailed, delete and deleteAll each run one of these inside
 * their own transaction through CoroutinesRoom.execute. The three readers map rows the same way:
 * nullable columns stay null, the seven flag columns travel as 0/1 integers, and the three list
 * columns pass through the shared IdListConverter as strings.
 */
package app.dralavia;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.avatar.IdList;
import app.avatar.IdListConverter;

import app.dralavia.entity.DralaVia;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class DralaViaDaoImpl implements DralaViaDao {
    /**
     * One converter instance serves both adapters and all three readers. fromIdList turns an
     * IdList into the string stored in textInputs, friendIdsToSend and friendNoteIds, and toIdList
     * turns that string back. Every caller checks for null first and skips the converter on null,
     * so it is only ever handed non-null input in either direction.
     */
    private final IdListConverter __idListConverter = new IdListConverter();
    /**
     * Every query, statement and transaction in this class runs against this one database. The
     * adapters and shared statements are created with the same instance in the constructor, so
     * they take part in the transactions opened on it.
     */
    private final RoomDatabase __db;
    /**
     * Used only by insert. Its SQL is INSERT OR IGNORE, so a row that would break a table
     * constraint, such as a repeated key, is skipped without an exception. The stored row stays as
     * it was, rather than being replaced or causing an error.
     */
    private final EntityInsertionAdapter<DralaVia> __insertionAdapterOfDralaVia;
    /**
     * Shared statement used only by deleteAll. Each use is bracketed by acquire and release, and
     * release hands the compiled statement back so the next call can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Shared statement used only by delete. It takes one argument, the id, which delete binds to
     * slot 1 after acquiring it and before running it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;
    /**
     * Shared statement used only by setAllFailed. It takes one argument, the new value of the
     * failed column, and follows the same acquire and release pairing as the two delete
     * statements.
     */
    private final SharedSQLiteStatement __preparedStmtOfMarkAllFailed;
    /**
     * Used only by update, through handle. It rewrites all nineteen columns of the row whose id
     * equals the entity's id, so the whole stored row takes the entity's current values.
     */
    private final EntityDeletionOrUpdateAdapter<DralaVia> __updateAdapterOfDralaVia;

    /**
     * Only builds the adapters and shared statements and touches no data. The SQL each one returns
     * from createQuery is compiled later, when the Room base class first needs the statement.
     */
    public DralaViaDaoImpl(final RoomDatabase database) {
        this.__db = database;
        // An anonymous subclass supplies the two parts the Room base class needs: createQuery for
        // the SQL text, and bind to copy one entity into the placeholders.
        this.__insertionAdapterOfDralaVia = new EntityInsertionAdapter<DralaVia>(database) {
            @Override // androidx.room.EntityInsertionAdapter
            protected String createQuery() {
                // The column list and the nineteen placeholders are paired by position. bind fills
                // slot 1 with id and slot 19 with hasImage. Adding, removing or reordering a
                // column therefore means changing this SQL and every bind index together, in this
                // adapter and the update adapter alike.
                return "INSERT OR IGNORE INTO `PENDING_NOTE` (`id`,`state`,`textInputs`,`noteId`,`drawingUrl`,`rawVideoUrl`,`serverCreatedAt`,`videoDuration`,`isVideoCriteriaMet`,`partnerIdToSend`,`friendIdsToSend`,`friendNoteIds`,`failed`,`createdAt`,`isFromCameraRoll`,`isLastStreakImage`,`isVideoRecording`,`useVideoAudio`,`hasImage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Copies each DralaVia property into its positional slot. A null property always
            // becomes SQL NULL, never a default such as 0 or an empty string. That is how a null
            // flag stays distinct from false when the readers rebuild the entity.
            @Override
            protected void bind(SupportSQLiteStatement statement, DralaVia entity) {
                Boolean _tmp;
                String _tmp_1;
                String _tmp_2;
                Integer _tmp_3;
                Integer _tmp_4;
                Integer _tmp_5;
                Integer _tmp_6;
                Integer _tmp_7;
                Integer _tmp_8 = null;
                // id is bound without a null check. The platform's bindString rejects a null
                // value, so a DralaVia with a null id fails here and is never inserted.
                statement.bindString(1, entity.getId());
                if (entity.getState() == null) {
                    statement.bindNull(2);
                } else {
                    // state is stored as a plain integer. For example, state 3 is written as 3 and
                    // read back by getInt as Integer 3, while a null state becomes NULL and is
                    // read back as null.
                    statement.bindLong(2, entity.getState().intValue());
                }
                // The list is stored as the converter's string form, or as NULL when the IdList
                // itself is null. An empty but non-null IdList still goes through fromIdList, so
                // it is stored as whatever string the converter returns, not as NULL.
                String _tmp2 = entity.getTextInputs() == null ? null : DralaViaDaoImpl.this.__idListConverter.fromIdList(entity.getTextInputs());
                if (_tmp2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp2);
                }
                if (entity.getNoteId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getNoteId());
                }
                if (entity.getDrawingUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getDrawingUrl());
                }
                if (entity.getRawVideoUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getRawVideoUrl());
                }
                if (entity.getServerCreatedAt() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getServerCreatedAt());
                }
                if (entity.getVideoDuration() == null) {
                    statement.bindNull(8);
                } else {
                    // videoDuration is bound as the Long it already holds, with no scaling or unit
                    // change. The readers restore it with getLong, so the value comes back
                    // unchanged.
                    statement.bindLong(8, entity.getVideoDuration().longValue());
                }
                if (entity.isVideoCriteriaMet() == null) {
                    _tmp = null;
                } else {
                    _tmp = Boolean.valueOf(entity.isVideoCriteriaMet().booleanValue());
                }
                if (_tmp == null) {
                    statement.bindNull(9);
                } else {
                    // The flag is written as 1L for true and 0L for false. The readers turn any
                    // non-zero integer back into true, so this column and the Integer-based flags
                    // below read back the same way.
                    statement.bindLong(9, _tmp.booleanValue() ? 1L : 0L);
                }
                if (entity.getPartnerIdToSend() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getPartnerIdToSend());
                }
                if (entity.getFriendIdsToSend() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = DralaViaDaoImpl.this.__idListConverter.fromIdList(entity.getFriendIdsToSend());
                }
                if (_tmp_1 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_1);
                }
                if (entity.getFriendNoteIds() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = DralaViaDaoImpl.this.__idListConverter.fromIdList(entity.getFriendNoteIds());
                }
                if (_tmp_2 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_2);
                }
                if (entity.isFailed() == null) {
                    _tmp_3 = null;
                } else {
                    // failed is written as 1 or 0 like the other flags. setAllFailed can later
                    // overwrite this column on every row at once with any int it is given.
                    _tmp_3 = Integer.valueOf(entity.isFailed().booleanValue() ? 1 : 0);
                }
                if (_tmp_3 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, _tmp_3.intValue());
                }
                if (entity.getCreatedAt() == null) {
                    statement.bindNull(14);
                } else {
                    // createdAt is the sort key for getAll and getOldestPending. A null createdAt
                    // is stored as NULL, and SQLite's ascending ORDER BY puts NULL before every
                    // number, so such a row sorts ahead of all timestamped rows.
                    statement.bindLong(14, entity.getCreatedAt().longValue());
                }
                if (entity.isFromCameraRoll() == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = Integer.valueOf(entity.isFromCameraRoll().booleanValue() ? 1 : 0);
                }
                if (_tmp_4 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, _tmp_4.intValue());
                }
                if (entity.isLastStreakImage() == null) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = Integer.valueOf(entity.isLastStreakImage().booleanValue() ? 1 : 0);
                }
                if (_tmp_5 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, _tmp_5.intValue());
                }
                if (entity.isVideoRecording() == null) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = Integer.valueOf(entity.isVideoRecording().booleanValue() ? 1 : 0);
                }
                if (_tmp_6 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, _tmp_6.intValue());
                }
                if (entity.isUseVideoAudio() == null) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = Integer.valueOf(entity.isUseVideoAudio().booleanValue() ? 1 : 0);
                }
                if (_tmp_7 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, _tmp_7.intValue());
                }
                // _tmp_8 starts as null where it is declared, so a null hasImage needs no else
                // branch. It reaches bindNull(19) below.
                if (entity.isHasImage() != null) {
                    _tmp_8 = Integer.valueOf(entity.isHasImage().booleanValue() ? 1 : 0);
                }
                if (_tmp_8 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, _tmp_8.intValue());
                }
            }
        };
        // Used only by update. Its statement writes every column, so a property left null on the
        // entity overwrites the stored value with NULL. Callers should pass a fully populated
        // DralaVia, not a partial one.
        this.__updateAdapterOfDralaVia = new EntityDeletionOrUpdateAdapter<DralaVia>(database) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            protected String createQuery() {
                // With UPDATE OR ABORT, a constraint conflict makes handle throw. update then
                // skips setTransactionSuccessful, and endTransaction discards the whole call. With
                // no conflict and no matching id, zero rows change and no exception is raised.
                return "UPDATE OR ABORT `PENDING_NOTE` SET `id` = ?,`state` = ?,`textInputs` = ?,`noteId` = ?,`drawingUrl` = ?,`rawVideoUrl` = ?,`serverCreatedAt` = ?,`videoDuration` = ?,`isVideoCriteriaMet` = ?,`partnerIdToSend` = ?,`friendIdsToSend` = ?,`friendNoteIds` = ?,`failed` = ?,`createdAt` = ?,`isFromCameraRoll` = ?,`isLastStreakImage` = ?,`isVideoRecording` = ?,`useVideoAudio` = ?,`hasImage` = ? WHERE `id` = ?";
            }

            // Slots 1 to 19 are filled exactly as the insertion adapter fills them. The only extra
            // binding is slot 20, the key for the WHERE clause.
            @Override
            protected void bind(SupportSQLiteStatement statement, DralaVia entity) {
                Boolean _tmp;
                String _tmp_1;
                String _tmp_2;
                Integer _tmp_3;
                Integer _tmp_4;
                Integer _tmp_5;
                Integer _tmp_6;
                Integer _tmp_7;
                Integer _tmp_8 = null;
                statement.bindString(1, entity.getId());
                if (entity.getState() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getState().intValue());
                }
                String _tmp2 = entity.getTextInputs() == null ? null : DralaViaDaoImpl.this.__idListConverter.fromIdList(entity.getTextInputs());
                if (_tmp2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp2);
                }
                if (entity.getNoteId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getNoteId());
                }
                if (entity.getDrawingUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getDrawingUrl());
                }
                if (entity.getRawVideoUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getRawVideoUrl());
                }
                if (entity.getServerCreatedAt() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getServerCreatedAt());
                }
                if (entity.getVideoDuration() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getVideoDuration().longValue());
                }
                if (entity.isVideoCriteriaMet() == null) {
                    _tmp = null;
                } else {
                    _tmp = Boolean.valueOf(entity.isVideoCriteriaMet().booleanValue());
                }
                if (_tmp == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, _tmp.booleanValue() ? 1L : 0L);
                }
                if (entity.getPartnerIdToSend() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getPartnerIdToSend());
                }
                if (entity.getFriendIdsToSend() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = DralaViaDaoImpl.this.__idListConverter.fromIdList(entity.getFriendIdsToSend());
                }
                if (_tmp_1 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_1);
                }
                if (entity.getFriendNoteIds() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = DralaViaDaoImpl.this.__idListConverter.fromIdList(entity.getFriendNoteIds());
                }
                if (_tmp_2 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_2);
                }
                if (entity.isFailed() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = Integer.valueOf(entity.isFailed().booleanValue() ? 1 : 0);
                }
                if (_tmp_3 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, _tmp_3.intValue());
                }
                if (entity.getCreatedAt() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, entity.getCreatedAt().longValue());
                }
                if (entity.isFromCameraRoll() == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = Integer.valueOf(entity.isFromCameraRoll().booleanValue() ? 1 : 0);
                }
                if (_tmp_4 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, _tmp_4.intValue());
                }
                if (entity.isLastStreakImage() == null) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = Integer.valueOf(entity.isLastStreakImage().booleanValue() ? 1 : 0);
                }
                if (_tmp_5 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, _tmp_5.intValue());
                }
                if (entity.isVideoRecording() == null) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = Integer.valueOf(entity.isVideoRecording().booleanValue() ? 1 : 0);
                }
                if (_tmp_6 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, _tmp_6.intValue());
                }
                if (entity.isUseVideoAudio() == null) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = Integer.valueOf(entity.isUseVideoAudio().booleanValue() ? 1 : 0);
                }
                if (_tmp_7 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, _tmp_7.intValue());
                }
                if (entity.isHasImage() != null) {
                    _tmp_8 = Integer.valueOf(entity.isHasImage().booleanValue() ? 1 : 0);
                }
                if (_tmp_8 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, _tmp_8.intValue());
                }
                // Slot 20 feeds WHERE id=?, and slot 1 receives the same id, so the row keeps its
                // id. For example, an entity with id "a" runs SET id='a' ... WHERE id='a'. This
                // adapter cannot move a row to a new id, because the WHERE would look for the new
                // id and find nothing.
                statement.bindString(20, entity.getId());
            }
        };
        // Built once and reused on each setAllFailed call. The bound value changes per call, but
        // the SQL text does not.
        this.__preparedStmtOfMarkAllFailed = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // There is no WHERE clause, so the bound value is written into the failed column
                // of every row in PENDING_NOTE at once, whatever their state.
                return "UPDATE PENDING_NOTE SET failed=?";
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Matches on an exact id. An id with no stored row deletes nothing and raises no
                // error, because delete discards the affected-row count.
                return "DELETE FROM PENDING_NOTE WHERE id=?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // An unconditional DELETE that empties the whole table in one statement. It is
                // used only by deleteAll.
                return "DELETE FROM PENDING_NOTE";
            }
        };
    }

    /**
     * Returns every row, oldest createdAt first, mapped in a single pass over one cursor. An empty
     * table yields an empty list, never null, because the list is created before the loop and
     * returned as is.
     */
    @Override // app.dralavia.DralaViaDao
    public Object getAll(Continuation<? super List<DralaVia>> continuation) {
        // The query has no arguments, so the pooled query object is acquired with size 0. The
        // finally block below returns it to the pool after the cursor has been closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PENDING_NOTE ORDER BY createdAt ASC", 0);
        // The signal is handed to CoroutinesRoom.execute so the running query can be cancelled
        // when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means this read runs without an explicit transaction. The Object returned here
        // belongs to the suspend convention; the list itself reaches the caller through the
        // continuation.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<DralaVia>>() {
            @Override
            public List<DralaVia> call() throws Exception {
                String _tmp;
                IdList _tmpTextInputs;
                String _tmp_1;
                IdList _tmpFriendIdsToSend;
                String _tmp_2;
                IdList _tmpFriendNoteIds;
                Boolean _tmpIsVideoCriteriaMet;
                Integer _tmp_3;
                Boolean _tmpFailed;
                Integer _tmp_4;
                Integer _tmp_5;
                Boolean _tmpIsFromCameraRoll;
                Integer _tmp_6;
                Boolean _tmpIsLastStreakImage;
                Integer _tmp_7;
                Boolean _tmpIsVideoRecording;
                Integer _tmp_8;
                Boolean _tmpUseVideoAudio;
                Integer _tmp_9;
                // The third argument, false, asks DBUtil for the cursor as it is, without first
                // copying the rows into memory. Each row is therefore read straight from the live
                // cursor inside the loop.
                Cursor _cursor = DBUtil.query(DralaViaDaoImpl.this.__db, _statement, false, null);
                try {
                    // Column positions are found by name once, before any row is read.
                    // getColumnIndexOrThrow throws if any of the nineteen columns is missing, so a
                    // schema mismatch fails loudly here instead of producing misread values.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    int _cursorIndexOfTextInputs = CursorUtil.getColumnIndexOrThrow(_cursor, "textInputs");
                    int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
                    int _cursorIndexOfDrawingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "drawingUrl");
                    int _cursorIndexOfRawVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rawVideoUrl");
                    int _cursorIndexOfServerCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "serverCreatedAt");
                    int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDuration");
                    int _cursorIndexOfIsVideoCriteriaMet = CursorUtil.getColumnIndexOrThrow(_cursor, "isVideoCriteriaMet");
                    int _cursorIndexOfPartnerIdToSend = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerIdToSend");
                    int _cursorIndexOfFriendIdsToSend = CursorUtil.getColumnIndexOrThrow(_cursor, "friendIdsToSend");
                    int _cursorIndexOfFriendNoteIds = CursorUtil.getColumnIndexOrThrow(_cursor, "friendNoteIds");
                    int _cursorIndexOfFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "failed");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    int _cursorIndexOfIsFromCameraRoll = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromCameraRoll");
                    int _cursorIndexOfIsLastStreakImage = CursorUtil.getColumnIndexOrThrow(_cursor, "isLastStreakImage");
                    int _cursorIndexOfIsVideoRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "isVideoRecording");
                    int _cursorIndexOfUseVideoAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "useVideoAudio");
                    int _cursorIndexOfHasImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasImage");
                    // The list is sized from the cursor's row count, so it never has to grow while
                    // rows are added.
                    ArrayList _result = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // id is read without an isNull check, matching the insert side, which
                        // always binds a string for it.
                        String _tmpId = _cursor.getString(_cursorIndexOfId);
                        // isNull is checked before getInt because getInt alone cannot tell NULL
                        // apart from a stored 0. Without the check, a missing state would come
                        // back as 0 instead of null.
                        Integer _tmpState = _cursor.isNull(_cursorIndexOfState) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfState));
                        if (_cursor.isNull(_cursorIndexOfTextInputs)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfTextInputs);
                        }
                        if (_tmp == null) {
                            _tmpTextInputs = null;
                        } else {
                            // List columns take two steps: the nullable string is read first, and
                            // only non-null text is passed to toIdList. A NULL column becomes a
                            // null IdList without calling the converter.
                            _tmpTextInputs = DralaViaDaoImpl.this.__idListConverter.toIdList(_tmp);
                        }
                        String _tmpNoteId = _cursor.isNull(_cursorIndexOfNoteId) ? null : _cursor.getString(_cursorIndexOfNoteId);
                        String _tmpDrawingUrl = _cursor.isNull(_cursorIndexOfDrawingUrl) ? null : _cursor.getString(_cursorIndexOfDrawingUrl);
                        String _tmpRawVideoUrl = _cursor.isNull(_cursorIndexOfRawVideoUrl) ? null : _cursor.getString(_cursorIndexOfRawVideoUrl);
                        String _tmpServerCreatedAt = _cursor.isNull(_cursorIndexOfServerCreatedAt) ? null : _cursor.getString(_cursorIndexOfServerCreatedAt);
                        Long _tmpVideoDuration = _cursor.isNull(_cursorIndexOfVideoDuration) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfVideoDuration));
                        if (_cursor.isNull(_cursorIndexOfIsVideoCriteriaMet)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = Integer.valueOf(_cursor.getInt(_cursorIndexOfIsVideoCriteriaMet));
                        }
                        if (_tmp_3 == null) {
                            _tmpIsVideoCriteriaMet = null;
                        } else {
                            // Flags are read as int and compared with zero. A stored 0 gives
                            // false; any other value, for instance 1, 2 or -1, gives true; NULL
                            // gives null. Each flag therefore has three possible states.
                            _tmpIsVideoCriteriaMet = Boolean.valueOf(_tmp_3.intValue() != 0);
                        }
                        String _tmpPartnerIdToSend = _cursor.isNull(_cursorIndexOfPartnerIdToSend) ? null : _cursor.getString(_cursorIndexOfPartnerIdToSend);
                        if (_cursor.isNull(_cursorIndexOfFriendIdsToSend)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfFriendIdsToSend);
                        }
                        if (_tmp_1 == null) {
                            _tmpFriendIdsToSend = null;
                        } else {
                            // Same two-step rule as textInputs. friendNoteIds, just below, is
                            // mapped the same way.
                            _tmpFriendIdsToSend = DralaViaDaoImpl.this.__idListConverter.toIdList(_tmp_1);
                        }
                        if (_cursor.isNull(_cursorIndexOfFriendNoteIds)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfFriendNoteIds);
                        }
                        if (_tmp_2 == null) {
                            _tmpFriendNoteIds = null;
                        } else {
                            _tmpFriendNoteIds = DralaViaDaoImpl.this.__idListConverter.toIdList(_tmp_2);
                        }
                        if (_cursor.isNull(_cursorIndexOfFailed)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = Integer.valueOf(_cursor.getInt(_cursorIndexOfFailed));
                        }
                        if (_tmp_4 == null) {
                            _tmpFailed = null;
                        } else {
                            _tmpFailed = Boolean.valueOf(_tmp_4.intValue() != 0);
                        }
                        // createdAt is rebuilt as a Long, or null for a NULL column. A null value
                        // here also explains why such a row appeared first in the ascending order.
                        Long _tmpCreatedAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt));
                        if (_cursor.isNull(_cursorIndexOfIsFromCameraRoll)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = Integer.valueOf(_cursor.getInt(_cursorIndexOfIsFromCameraRoll));
                        }
                        if (_tmp_5 == null) {
                            _tmpIsFromCameraRoll = null;
                        } else {
                            _tmpIsFromCameraRoll = Boolean.valueOf(_tmp_5.intValue() != 0);
                        }
                        if (_cursor.isNull(_cursorIndexOfIsLastStreakImage)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = Integer.valueOf(_cursor.getInt(_cursorIndexOfIsLastStreakImage));
                        }
                        if (_tmp_6 == null) {
                            _tmpIsLastStreakImage = null;
                        } else {
                            _tmpIsLastStreakImage = Boolean.valueOf(_tmp_6.intValue() != 0);
                        }
                        if (_cursor.isNull(_cursorIndexOfIsVideoRecording)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = Integer.valueOf(_cursor.getInt(_cursorIndexOfIsVideoRecording));
                        }
                        if (_tmp_7 == null) {
                            _tmpIsVideoRecording = null;
                        } else {
                            _tmpIsVideoRecording = Boolean.valueOf(_tmp_7.intValue() != 0);
                        }
                        if (_cursor.isNull(_cursorIndexOfUseVideoAudio)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = Integer.valueOf(_cursor.getInt(_cursorIndexOfUseVideoAudio));
                        }
                        if (_tmp_8 == null) {
                            _tmpUseVideoAudio = null;
                        } else {
                            _tmpUseVideoAudio = Boolean.valueOf(_tmp_8.intValue() != 0);
                        }
                        if (_cursor.isNull(_cursorIndexOfHasImage)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = Integer.valueOf(_cursor.getInt(_cursorIndexOfHasImage));
                        }
                        // Arguments follow the table's column order. hasImage is converted inline,
                        // using the same null, zero and non-zero rule as the other flags.
                        // getOldestPending and getById build DralaVia with the same argument
                        // order, so a change to the constructor must be made in all three places.
                        _result.add(new DralaVia(_tmpId, _tmpState, _tmpTextInputs, _tmpNoteId, _tmpDrawingUrl, _tmpRawVideoUrl, _tmpServerCreatedAt, _tmpVideoDuration, _tmpIsVideoCriteriaMet, _tmpPartnerIdToSend, _tmpFriendIdsToSend, _tmpFriendNoteIds, _tmpFailed, _tmpCreatedAt, _tmpIsFromCameraRoll, _tmpIsLastStreakImage, _tmpIsVideoRecording, _tmpUseVideoAudio, _tmp_9 == null ? null : Boolean.valueOf(_tmp_9.intValue() != 0)));
                    }
                    return _result;
                } finally {
                    // The cursor is closed first and the pooled query released second. Both steps
                    // run even if mapping a row throws partway through the loop.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns the row with the smallest createdAt, or null when the table is empty. Rows are not
     * filtered by failed or state, so a row marked failed can still be the one returned.
     */
    @Override // app.dralavia.DralaViaDao
    public Object getOldestPending(Continuation<? super DralaVia> continuation) {
        // LIMIT 1 keeps only the first row of the ascending order. A row with a NULL createdAt
        // comes before any timestamped row. Between rows with equal createdAt, the SQL gives no
        // tie-break, so which one is returned is not fixed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PENDING_NOTE ORDER BY createdAt ASC LIMIT 1", 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<DralaVia>() {
            @Override
            public DralaVia call() throws Exception {
                DralaVia _result;
                String _tmp;
                IdList _tmpTextInputs;
                String _tmp_1;
                IdList _tmpFriendIdsToSend;
                String _tmp_2;
                IdList _tmpFriendNoteIds;
                Boolean _tmpIsVideoCriteriaMet;
                Integer _tmp_3;
                Boolean _tmpFailed;
                Integer _tmp_4;
                Boolean _tmpIsFromCameraRoll;
                Integer _tmp_5;
                Boolean _tmpIsLastStreakImage;
                Integer _tmp_6;
                Boolean _tmpIsVideoRecording;
                Integer _tmp_7;
                Boolean _tmpUseVideoAudio;
                Integer _tmp_8;
                Cursor _cursor = DBUtil.query(DralaViaDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    int _cursorIndexOfTextInputs = CursorUtil.getColumnIndexOrThrow(_cursor, "textInputs");
                    int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
                    int _cursorIndexOfDrawingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "drawingUrl");
                    int _cursorIndexOfRawVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rawVideoUrl");
                    int _cursorIndexOfServerCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "serverCreatedAt");
                    int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDuration");
                    int _cursorIndexOfIsVideoCriteriaMet = CursorUtil.getColumnIndexOrThrow(_cursor, "isVideoCriteriaMet");
                    int _cursorIndexOfPartnerIdToSend = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerIdToSend");
                    int _cursorIndexOfFriendIdsToSend = CursorUtil.getColumnIndexOrThrow(_cursor, "friendIdsToSend");
                    int _cursorIndexOfFriendNoteIds = CursorUtil.getColumnIndexOrThrow(_cursor, "friendNoteIds");
                    int _cursorIndexOfFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "failed");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    int _cursorIndexOfIsFromCameraRoll = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromCameraRoll");
                    int _cursorIndexOfIsLastStreakImage = CursorUtil.getColumnIndexOrThrow(_cursor, "isLastStreakImage");
                    int _cursorIndexOfIsVideoRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "isVideoRecording");
                    int _cursorIndexOfUseVideoAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "useVideoAudio");
                    int _cursorIndexOfHasImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasImage");
                    // moveToFirst returns false only when the query produced no rows, which leads
                    // to the null result in the else branch.
                    if (_cursor.moveToFirst()) {
                        String _tmpId = _cursor.getString(_cursorIndexOfId);
                        Integer _tmpState = _cursor.isNull(_cursorIndexOfState) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfState));
                        if (_cursor.isNull(_cursorIndexOfTextInputs)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfTextInputs);
                        }
                        if (_tmp == null) {
                            _tmpTextInputs = null;
                        } else {
                            _tmpTextInputs = DralaViaDaoImpl.this.__idListConverter.toIdList(_tmp);
                        }
                        String _tmpNoteId = _cursor.isNull(_cursorIndexOfNoteId) ? null : _cursor.getString(_cursorIndexOfNoteId);
                        String _tmpDrawingUrl = _cursor.isNull(_cursorIndexOfDrawingUrl) ? null : _cursor.getString(_cursorIndexOfDrawingUrl);
                        String _tmpRawVideoUrl = _cursor.isNull(_cursorIndexOfRawVideoUrl) ? null : _cursor.getString(_cursorIndexOfRawVideoUrl);
                        String _tmpServerCreatedAt = _cursor.isNull(_cursorIndexOfServerCreatedAt) ? null : _cursor.getString(_cursorIndexOfServerCreatedAt);
                        Long _tmpVideoDuration = _cursor.isNull(_cursorIndexOfVideoDuration) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfVideoDuration));
                        if (_cursor.isNull(_cursorIndexOfIsVideoCriteriaMet)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = Integer.valueOf(_cursor.getInt(_cursorIndexOfIsVideoCriteriaMet));
                        }
                        if (_tmp_3 == null) {
                            _tmpIsVideoCriteriaMet = null;
                        } else {
                            _tmpIsVideoCriteriaMet = Boolean.valueOf(_tmp_3.intValue() != 0);
                        }
                        String _tmpPartnerIdToSend = _cursor.isNull(_cursorIndexOfPartnerIdToSend) ? null : _cursor.getString(_cursorIndexOfPartnerIdToSend);
                        if (_cursor.isNull(_cursorIndexOfFriendIdsToSend)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfFriendIdsToSend);
                        }
                        if (_tmp_1 == null) {
                            _tmpFriendIdsToSend = null;
                        } else {
                            _tmpFriendIdsToSend = DralaViaDaoImpl.this.__idListConverter.toIdList(_tmp_1);
                        }
                        if (_cursor.isNull(_cursorIndexOfFriendNoteIds)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfFriendNoteIds);
                        }
                        if (_tmp_2 == null) {
                            _tmpFriendNoteIds = null;
                        } else {
                            _tmpFriendNoteIds = DralaViaDaoImpl.this.__idListConverter.toIdList(_tmp_2);
                        }
                        if (_cursor.isNull(_cursorIndexOfFailed)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = Integer.valueOf(_cursor.getInt(_cursorIndexOfFailed));
                        }
                        if (_tmp_4 == null) {
                            _tmpFailed = null;
                        } else {
                            _tmpFailed = Boolean.valueOf(_tmp_4.intValue() != 0);
                        }
                        Long _tmpCreatedAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt));
                        if (_cursor.isNull(_cursorIndexOfIsFromCameraRoll)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = Integer.valueOf(_cursor.getInt(_cursorIndexOfIsFromCameraRoll));
                        }
                        if (_tmp_5 == null) {
                            _tmpIsFromCameraRoll = null;
                        } else {
                            _tmpIsFromCameraRoll = Boolean.valueOf(_tmp_5.intValue() != 0);
                        }
                        if (_cursor.isNull(_cursorIndexOfIsLastStreakImage)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = Integer.valueOf(_cursor.getInt(_cursorIndexOfIsLastStreakImage));
                        }
                        if (_tmp_6 == null) {
                            _tmpIsLastStreakImage = null;
                        } else {
                            _tmpIsLastStreakImage = Boolean.valueOf(_tmp_6.intValue() != 0);
                        }
                        if (_cursor.isNull(_cursorIndexOfIsVideoRecording)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = Integer.valueOf(_cursor.getInt(_cursorIndexOfIsVideoRecording));
                        }
                        if (_tmp_7 == null) {
                            _tmpIsVideoRecording = null;
                        } else {
                            _tmpIsVideoRecording = Boolean.valueOf(_tmp_7.intValue() != 0);
                        }
                        if (_cursor.isNull(_cursorIndexOfUseVideoAudio)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = Integer.valueOf(_cursor.getInt(_cursorIndexOfUseVideoAudio));
                        }
                        if (_tmp_8 == null) {
                            _tmpUseVideoAudio = null;
                        } else {
                            _tmpUseVideoAudio = Boolean.valueOf(_tmp_8.intValue() != 0);
                        }
                        // hasImage is read into a local just before use. It follows the same NULL,
                        // zero and non-zero mapping as the flags above and is turned into a
                        // Boolean in the constructor call.
                        Integer _tmp_9 = _cursor.isNull(_cursorIndexOfHasImage) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHasImage));
                        _result = new DralaVia(_tmpId, _tmpState, _tmpTextInputs, _tmpNoteId, _tmpDrawingUrl, _tmpRawVideoUrl, _tmpServerCreatedAt, _tmpVideoDuration, _tmpIsVideoCriteriaMet, _tmpPartnerIdToSend, _tmpFriendIdsToSend, _tmpFriendNoteIds, _tmpFailed, _tmpCreatedAt, _tmpIsFromCameraRoll, _tmpIsLastStreakImage, _tmpIsVideoRecording, _tmpUseVideoAudio, _tmp_9 == null ? null : Boolean.valueOf(_tmp_9.intValue() != 0));
                    } else {
                        // An empty table gives null rather than an exception, so every caller has
                        // to handle the absent case.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Inserts one row and returns the row id reported by insertAndReturnId, boxed as a Long for
     * the continuation. The true flag tells CoroutinesRoom.execute that this is transactional
     * work, and the Callable also opens the transaction itself.
     */
    @Override // app.dralavia.DralaViaDao
    public Object insert(final DralaVia note, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            @Override // java.util.concurrent.Callable
            public Long call() throws Exception {
                // endTransaction in the finally block commits only if setTransactionSuccessful has
                // run. If insertAndReturnId throws, the transaction ends without success and the
                // insert is rolled back.
                DralaViaDaoImpl.this.__db.beginTransaction();
                try {
                    // Under INSERT OR IGNORE, a skipped row returns without an exception. The
                    // transaction is therefore marked successful and commits even when nothing was
                    // written.
                    Long _result = Long.valueOf(DralaViaDaoImpl.this.__insertionAdapterOfDralaVia.insertAndReturnId(note));
                    DralaViaDaoImpl.this.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    // endTransaction runs on both the success path and the exception path. Every
                    // beginTransaction above is closed exactly once, whichever way the call ends.
                    DralaViaDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Rewrites the stored row that has the entity's id, inside its own transaction. If no row has
     * that id, nothing changes and no error is raised, because handle's affected-row count is
     * dropped and the result is Unit.
     */
    @Override // app.dralavia.DralaViaDao
    public Object update(final DralaVia note, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                DralaViaDaoImpl.this.__db.beginTransaction();
                try {
                    // handle binds the entity through the update adapter's bind and runs the
                    // UPDATE. An exception from it, for example an ABORT on a constraint conflict,
                    // skips the next line and so rolls the change back.
                    DralaViaDaoImpl.this.__updateAdapterOfDralaVia.handle(note);
                    DralaViaDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DralaViaDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Writes the given int into failed on every row. The readers treat any non-zero value as true,
     * so setAllFailed(1) marks every row failed and setAllFailed(0) clears the flag everywhere. A
     * value such as 5 is stored as 5 and also reads back as true.
     */
    @Override // app.dralavia.DralaViaDao
    public Object setAllFailed(final int failed, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = DralaViaDaoImpl.this.__preparedStmtOfMarkAllFailed.acquire();
                // The value is bound once, before the transaction starts. The outer finally
                // releases the statement only after the inner finally has ended the transaction,
                // so the statement is returned only when the work is fully done.
                _stmt.bindLong(1, failed);
                try {
                    DralaViaDaoImpl.this.__db.beginTransaction();
                    try {
                        // executeUpdateDelete returns how many rows changed, but the count is
                        // discarded. An empty table is not an error, and the caller cannot tell
                        // how many rows were affected.
                        _stmt.executeUpdateDelete();
                        DralaViaDaoImpl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        DralaViaDaoImpl.this.__db.endTransaction();
                    }
                } finally {
                    DralaViaDaoImpl.this.__preparedStmtOfMarkAllFailed.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Removes the row with this id inside its own transaction. Deleting an id that is not present
     * changes nothing and raises no error.
     */
    @Override // app.dralavia.DralaViaDao
    public Object delete(final String id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = DralaViaDaoImpl.this.__preparedStmtOfDeleteById.acquire();
                // The id is bound with bindString, which rejects null, so delete needs a non-null
                // id. The statement is released in the outer finally once the transaction has
                // ended.
                _stmt.bindString(1, id);
                try {
                    DralaViaDaoImpl.this.__db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        DralaViaDaoImpl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        DralaViaDaoImpl.this.__db.endTransaction();
                    }
                } finally {
                    DralaViaDaoImpl.this.__preparedStmtOfDeleteById.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Removes every pending note. Same acquire and release pairing as delete.
     */
    @Override // app.dralavia.DralaViaDao
    public Object deleteAll(Continuation<? super Unit> continuation) {
        // true marks this as transactional work for CoroutinesRoom.execute, as in the other write
        // methods. The Callable also wraps the DELETE in its own begin and end transaction pair.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The statement takes no arguments, so it runs exactly as prepared, straight after
                // acquire.
                SupportSQLiteStatement _stmt = DralaViaDaoImpl.this.__preparedStmtOfDeleteAll.acquire();
                try {
                    DralaViaDaoImpl.this.__db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        DralaViaDaoImpl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        DralaViaDaoImpl.this.__db.endTransaction();
                    }
                } finally {
                    DralaViaDaoImpl.this.__preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }

    // Runs the interface's default implementation inside a database transaction.
    @Override // app.dralavia.DralaViaDao
    public Object save(final DralaVia note, Continuation<? super Unit> continuation) {
        // withTransaction suspends while the interface's default save body runs. If that body
        // throws, the transaction ends without success and the writes it made through this
        // database are undone; otherwise they all commit together.
        return RoomDatabaseKt.withTransaction(this.__db, (__cont) -> DralaViaDao.super.save(note, __cont), continuation);
    }

    /**
     * Looks up one row by exact id and returns it, or null when no row has that id. It uses the
     * same cursor mapping as getAll and getOldestPending.
     */
    @Override // app.dralavia.DralaViaDao
    public Object getById(final String id, Continuation<? super DralaVia> continuation) {
        // Unlike the other two readers, this pooled query has one argument. The id is bound at
        // once, before the work goes to CoroutinesRoom.execute, and the binding stays with the
        // query object until it is released after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PENDING_NOTE WHERE id=?", 1);
        _statement.bindString(1, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<DralaVia>() {
            @Override
            public DralaVia call() throws Exception {
                DralaVia _result;
                String _tmp;
                IdList _tmpTextInputs;
                String _tmp_1;
                IdList _tmpFriendIdsToSend;
                String _tmp_2;
                IdList _tmpFriendNoteIds;
                Boolean _tmpIsVideoCriteriaMet;
                Integer _tmp_3;
                Boolean _tmpFailed;
                Integer _tmp_4;
                Boolean _tmpIsFromCameraRoll;
                Integer _tmp_5;
                Boolean _tmpIsLastStreakImage;
                Integer _tmp_6;
                Boolean _tmpIsVideoRecording;
                Integer _tmp_7;
                Boolean _tmpUseVideoAudio;
                Integer _tmp_8;
                Cursor _cursor = DBUtil.query(DralaViaDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    int _cursorIndexOfTextInputs = CursorUtil.getColumnIndexOrThrow(_cursor, "textInputs");
                    int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "noteId");
                    int _cursorIndexOfDrawingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "drawingUrl");
                    int _cursorIndexOfRawVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rawVideoUrl");
                    int _cursorIndexOfServerCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "serverCreatedAt");
                    int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDuration");
                    int _cursorIndexOfIsVideoCriteriaMet = CursorUtil.getColumnIndexOrThrow(_cursor, "isVideoCriteriaMet");
                    int _cursorIndexOfPartnerIdToSend = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerIdToSend");
                    int _cursorIndexOfFriendIdsToSend = CursorUtil.getColumnIndexOrThrow(_cursor, "friendIdsToSend");
                    int _cursorIndexOfFriendNoteIds = CursorUtil.getColumnIndexOrThrow(_cursor, "friendNoteIds");
                    int _cursorIndexOfFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "failed");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    int _cursorIndexOfIsFromCameraRoll = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromCameraRoll");
                    int _cursorIndexOfIsLastStreakImage = CursorUtil.getColumnIndexOrThrow(_cursor, "isLastStreakImage");
                    int _cursorIndexOfIsVideoRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "isVideoRecording");
                    int _cursorIndexOfUseVideoAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "useVideoAudio");
                    int _cursorIndexOfHasImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasImage");
                    // Only the first row the cursor returns is mapped. If more than one row had
                    // this id, the rest would be ignored rather than reported.
                    if (_cursor.moveToFirst()) {
                        String _tmpId = _cursor.getString(_cursorIndexOfId);
                        Integer _tmpState = _cursor.isNull(_cursorIndexOfState) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfState));
                        if (_cursor.isNull(_cursorIndexOfTextInputs)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfTextInputs);
                        }
                        if (_tmp == null) {
                            _tmpTextInputs = null;
                        } else {
                            _tmpTextInputs = DralaViaDaoImpl.this.__idListConverter.toIdList(_tmp);
                        }
                        String _tmpNoteId = _cursor.isNull(_cursorIndexOfNoteId) ? null : _cursor.getString(_cursorIndexOfNoteId);
                        String _tmpDrawingUrl = _cursor.isNull(_cursorIndexOfDrawingUrl) ? null : _cursor.getString(_cursorIndexOfDrawingUrl);
                        String _tmpRawVideoUrl = _cursor.isNull(_cursorIndexOfRawVideoUrl) ? null : _cursor.getString(_cursorIndexOfRawVideoUrl);
                        String _tmpServerCreatedAt = _cursor.isNull(_cursorIndexOfServerCreatedAt) ? null : _cursor.getString(_cursorIndexOfServerCreatedAt);
                        Long _tmpVideoDuration = _cursor.isNull(_cursorIndexOfVideoDuration) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfVideoDuration));
                        if (_cursor.isNull(_cursorIndexOfIsVideoCriteriaMet)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = Integer.valueOf(_cursor.getInt(_cursorIndexOfIsVideoCriteriaMet));
                        }
                        if (_tmp_3 == null) {
                            _tmpIsVideoCriteriaMet = null;
                        } else {
                            _tmpIsVideoCriteriaMet = Boolean.valueOf(_tmp_3.intValue() != 0);
                        }
                        String _tmpPartnerIdToSend = _cursor.isNull(_cursorIndexOfPartnerIdToSend) ? null : _cursor.getString(_cursorIndexOfPartnerIdToSend);
                        if (_cursor.isNull(_cursorIndexOfFriendIdsToSend)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfFriendIdsToSend);
                        }
                        if (_tmp_1 == null) {
                            _tmpFriendIdsToSend = null;
                        } else {
                            _tmpFriendIdsToSend = DralaViaDaoImpl.this.__idListConverter.toIdList(_tmp_1);
                        }
                        if (_cursor.isNull(_cursorIndexOfFriendNoteIds)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfFriendNoteIds);
                        }
                        if (_tmp_2 == null) {
                            _tmpFriendNoteIds = null;
                        } else {
                            _tmpFriendNoteIds = DralaViaDaoImpl.this.__idListConverter.toIdList(_tmp_2);
                        }
                        if (_cursor.isNull(_cursorIndexOfFailed)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = Integer.valueOf(_cursor.getInt(_cursorIndexOfFailed));
                        }
                        if (_tmp_4 == null) {
                            _tmpFailed = null;
                        } else {
                            _tmpFailed = Boolean.valueOf(_tmp_4.intValue() != 0);
                        }
                        Long _tmpCreatedAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt));
                        if (_cursor.isNull(_cursorIndexOfIsFromCameraRoll)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = Integer.valueOf(_cursor.getInt(_cursorIndexOfIsFromCameraRoll));
                        }
                        if (_tmp_5 == null) {
                            _tmpIsFromCameraRoll = null;
                        } else {
                            _tmpIsFromCameraRoll = Boolean.valueOf(_tmp_5.intValue() != 0);
                        }
                        if (_cursor.isNull(_cursorIndexOfIsLastStreakImage)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = Integer.valueOf(_cursor.getInt(_cursorIndexOfIsLastStreakImage));
                        }
                        if (_tmp_6 == null) {
                            _tmpIsLastStreakImage = null;
                        } else {
                            _tmpIsLastStreakImage = Boolean.valueOf(_tmp_6.intValue() != 0);
                        }
                        if (_cursor.isNull(_cursorIndexOfIsVideoRecording)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = Integer.valueOf(_cursor.getInt(_cursorIndexOfIsVideoRecording));
                        }
                        if (_tmp_7 == null) {
                            _tmpIsVideoRecording = null;
                        } else {
                            _tmpIsVideoRecording = Boolean.valueOf(_tmp_7.intValue() != 0);
                        }
                        if (_cursor.isNull(_cursorIndexOfUseVideoAudio)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = Integer.valueOf(_cursor.getInt(_cursorIndexOfUseVideoAudio));
                        }
                        if (_tmp_8 == null) {
                            _tmpUseVideoAudio = null;
                        } else {
                            _tmpUseVideoAudio = Boolean.valueOf(_tmp_8.intValue() != 0);
                        }
                        Integer _tmp_9 = _cursor.isNull(_cursorIndexOfHasImage) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfHasImage));
                        _result = new DralaVia(_tmpId, _tmpState, _tmpTextInputs, _tmpNoteId, _tmpDrawingUrl, _tmpRawVideoUrl, _tmpServerCreatedAt, _tmpVideoDuration, _tmpIsVideoCriteriaMet, _tmpPartnerIdToSend, _tmpFriendIdsToSend, _tmpFriendNoteIds, _tmpFailed, _tmpCreatedAt, _tmpIsFromCameraRoll, _tmpIsLastStreakImage, _tmpIsVideoRecording, _tmpUseVideoAudio, _tmp_9 == null ? null : Boolean.valueOf(_tmp_9.intValue() != 0));
                    } else {
                        // A missing id gives null rather than an exception, the same absent case
                        // as getOldestPending on an empty table.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns the type converters that must be supplied from outside this class. The list is empty
     * because the one converter used here, IdListConverter, is created directly in its field
     * initializer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
