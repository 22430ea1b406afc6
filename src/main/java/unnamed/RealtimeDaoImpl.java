/*
 * Persists DBRealtime records in the realtime table through an AppDatabase. The constructor builds
 * one insertion adapter and a set of reusable update and delete statements. Each write method
 * acquires its statement, binds parameters by position, runs it inside a transaction and then
 * releases it. The three read methods run a pooled query, look up every column index once, then
 * build one DBRealtime per cursor row in the column order of the table. Every public method
 * asserts it is off the main thread, so callers must dispatch to a background thread.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.garlelio.translate.database.AppDatabase;

import com.garlelio.translate.database.entity.DBRealtime;

import java.util.ArrayList;

/**
 * The SQL of each statement decides which columns a call writes, not the method name; for example
 * updateSource writes the name column and updateWithType writes taskId into dataServerUrl.
 */
public final class RealtimeDaoImpl implements RealtimeDao {
    /**
     * Database handle shared by every adapter and statement; it supplies the thread check, the
     * transactions and the cursor queries used below.
     */
    public final AppDatabase __db;
    /**
     * Binds all 23 columns of a DBRealtime into the INSERT OR REPLACE statement; only insert uses
     * it.
     */
    public final EntityInsertionAdapter __insertionAdapterOfDBRealtime;
    /**
     * Reusable statement that deletes one row by id; deleteById releases it in a finally block so
     * later calls can acquire it again.
     */
    public final SharedSQLiteStatement __preparedStmtOfDelete;
    /**
     * Used by updateTitleAndContent; parameter 1 is dataUrl, 2 is originalText and 3 is the row
     * id.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateDataUrl;
    /**
     * Used by updateSource; parameter 1 is the new name and parameter 2 the row id.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateName;
    /**
     * Used by updateContent; the SQL binds otherJson before name, the reverse of the parameter
     * order of that method.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateNameAndOtherJson;
    /**
     * Used by updateTitle; replaces only otherJson for one id.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateOtherJson;
    /**
     * Used by updateWithType; sets status, dataServerUrl and reason, with the id as the fourth
     * parameter.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

    /**
     * Builds the adapter and statement objects once per DAO; each one supplies its SQL text
     * through createQuery.
     */
    public RealtimeDaoImpl(AppDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDBRealtime = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL instead of 0, while a nonzero id that
                // conflicts with an existing row's key makes OR REPLACE overwrite that row. The 23
                // placeholders follow the column list order, and the indexes in bind must match it
                // exactly.
                return "INSERT OR REPLACE INTO `realtime` (`id`,`name`,`originalText`,`translationText`,`originalCode`,`translationCode`,`fromName`,`toName`,`type`,`createTime`,`taskId`,`otherJson`,`audioUrl`,`dataUrl`,`resultUrl`,`diarization`,`status`,`start`,`end`,`duration`,`reason`,`dataServerUrl`,`summaryUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                // The cast assumes the adapter only receives DBRealtime items; any other object
                // throws ClassCastException here.
                DBRealtime entity = (DBRealtime) item;
                // Position 1 takes the raw id, and the nullif in the SQL maps 0 to NULL. Each text
                // column below binds NULL when its getter returns null, so bindString never
                // receives null.
                statement.bindLong(1, entity.getId());
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getOriginalText() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getOriginalText());
                }
                if (entity.getTranslationText() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getTranslationText());
                }
                if (entity.getOriginalCode() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getOriginalCode());
                }
                if (entity.getTranslationCode() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getTranslationCode());
                }
                if (entity.getFromName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getFromName());
                }
                if (entity.getToName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getToName());
                }
                // Positions 9 and 10 are bound as numbers with no null check.
                statement.bindLong(9, entity.getType());
                statement.bindLong(10, entity.getCreateTime());
                if (entity.getTaskId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getTaskId());
                }
                if (entity.getOtherJson() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getOtherJson());
                }
                if (entity.getAudioUrl() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getAudioUrl());
                }
                if (entity.getDataUrl() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getDataUrl());
                }
                if (entity.getResultUrl() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getResultUrl());
                }
                // Positions 16 to 20 are numbers bound without null checks; text columns resume at
                // 21.
                statement.bindLong(16, entity.getDiarization());
                statement.bindLong(17, entity.getStatus());
                statement.bindLong(18, entity.getStart());
                statement.bindLong(19, entity.getEnd());
                statement.bindLong(20, entity.getDuration());
                if (entity.getReason() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getReason());
                }
                if (entity.getDataServerUrl() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getDataServerUrl());
                }
                if (entity.getSummaryUrl() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getSummaryUrl());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<DBRealtime>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `realtime` WHERE `id` = ?";
            }

            // Binds the row id to the single placeholder of the DELETE above.
            @Override
            public void bind(SupportSQLiteStatement statement, DBRealtime entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        // Each statement below holds one fixed SQL string, and its ? markers are filled by
        // position in the matching method.
        this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE realtime SET name=? where id =?";
            }
        };
        this.__preparedStmtOfUpdateOtherJson = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE realtime SET otherJson=? where id =?";
            }
        };
        this.__preparedStmtOfUpdateNameAndOtherJson = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE realtime SET otherJson = ?, name = ? WHERE id = ?";
            }
        };
        this.__preparedStmtOfUpdateDataUrl = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE realtime SET dataUrl = ?, originalText = ? WHERE id = ?";
            }
        };
        this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE realtime SET status = ?, dataServerUrl = ?, reason =? WHERE id = ?";
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from realtime where id =?";
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from realtime";
            }
        };
    }

    /**
     * Returns the row id that insertAndReturnId reports for the inserted or replaced row.
     */
    @Override // unnamed.RealtimeDao
    public long insert(DBRealtime realtime) {
        this.__db.assertNotMainThread();
        // If insertAndReturnId throws, setTransactionSuccessful is skipped, and endTransaction in
        // the finally block then rolls the insert back.
        this.__db.beginTransaction();
        try {
            long rowId = this.__insertionAdapterOfDBRealtime.insertAndReturnId(realtime);
            this.__db.setTransactionSuccessful();
            // The finally block still runs after this return, so the transaction is always ended.
            return rowId;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Writes source into the name column of the row with this id; a null source stores NULL. An id
     * with no row changes nothing and raises no error.
     */
    @Override // unnamed.RealtimeDao
    public void updateSource(long id, String source) {
        this.__db.assertNotMainThread();
        // Parameters are bound before the transaction starts. The statement is released in the
        // finally block after endTransaction, whether or not execution succeeded.
        SupportSQLiteStatement stmt = this.__preparedStmtOfUpdateName.acquire();
        if (source == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, source);
        }
        stmt.bindLong(2, id);
        this.__db.beginTransaction();
        try {
            // The count of affected rows is discarded, so callers cannot tell whether the id
            // existed.
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateName.release(stmt);
        }
    }

    /**
     * Writes otherJson only; name and every other column keep their values.
     */
    @Override // unnamed.RealtimeDao
    public void updateTitle(long id, String otherJson) {
        this.__db.assertNotMainThread();
        SupportSQLiteStatement stmt = this.__preparedStmtOfUpdateOtherJson.acquire();
        if (otherJson == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, otherJson);
        }
        stmt.bindLong(2, id);
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateOtherJson.release(stmt);
        }
    }

    /**
     * Stores contentPath in dataUrl and json in originalText with one statement, so both columns
     * change together or neither does.
     */
    @Override // unnamed.RealtimeDao
    public void updateTitleAndContent(long id, String contentPath, String json) {
        this.__db.assertNotMainThread();
        SupportSQLiteStatement stmt = this.__preparedStmtOfUpdateDataUrl.acquire();
        if (contentPath == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, contentPath);
        }
        if (json == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, json);
        }
        stmt.bindLong(3, id);
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateDataUrl.release(stmt);
        }
    }

    /**
     * Sets otherJson and name together. Arguments are bound in SQL order, so otherJson goes to
     * position 1 and name to position 2 even though name comes first in the signature.
     */
    @Override // unnamed.RealtimeDao
    public void updateContent(long id, String name, String otherJson) {
        this.__db.assertNotMainThread();
        SupportSQLiteStatement stmt = this.__preparedStmtOfUpdateNameAndOtherJson.acquire();
        if (otherJson == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, otherJson);
        }
        if (name == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, id);
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateNameAndOtherJson.release(stmt);
        }
    }

    /**
     * Sets status, stores taskId in the dataServerUrl column and stores reason in reason; the type
     * column is not touched. Example: (12, 3, "abc", null) sets row 12 to status 3, dataServerUrl
     * abc and reason NULL.
     */
    @Override // unnamed.RealtimeDao
    public void updateWithType(long id, int status, String taskId, String reason) {
        this.__db.assertNotMainThread();
        SupportSQLiteStatement stmt = this.__preparedStmtOfUpdateStatus.acquire();
        stmt.bindLong(1, status);
        if (taskId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, taskId);
        }
        if (reason == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, reason);
        }
        stmt.bindLong(4, id);
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateStatus.release(stmt);
        }
    }

    /**
     * Removes at most the one row with this id; a missing id does nothing and raises no error.
     */
    @Override // unnamed.RealtimeDao
    public void deleteById(long id) {
        this.__db.assertNotMainThread();
        SupportSQLiteStatement stmt = this.__preparedStmtOfDelete.acquire();
        stmt.bindLong(1, id);
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDelete.release(stmt);
        }
    }

    /**
     * Returns at most the five rows with the largest createTime, newest first; an empty table
     * gives an empty list, never null.
     */
    @Override // unnamed.RealtimeDao
    public ArrayList<DBRealtime> findAll() {
        // The argument count 0 matches the query, which has no placeholders; the limit of 5 is
        // fixed in the SQL text.
        RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire("select * from realtime order by createTime desc limit 5", 0);
        this.__db.assertNotMainThread();
        Cursor _cursor = this.__db.query(sqLiteQuery);
        try {
            // Indexes are looked up by name once, before the loop, so mapping does not depend on
            // column order in the result; a missing column throws before any row is read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfOriginalText = CursorUtil.getColumnIndexOrThrow(_cursor, "originalText");
            int _cursorIndexOfTranslationText = CursorUtil.getColumnIndexOrThrow(_cursor, "translationText");
            int _cursorIndexOfOriginalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "originalCode");
            int _cursorIndexOfTranslationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "translationCode");
            int _cursorIndexOfFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromName");
            int _cursorIndexOfToName = CursorUtil.getColumnIndexOrThrow(_cursor, "toName");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            int _cursorIndexOfOtherJson = CursorUtil.getColumnIndexOrThrow(_cursor, "otherJson");
            int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
            int _cursorIndexOfDataUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dataUrl");
            int _cursorIndexOfResultUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resultUrl");
            int _cursorIndexOfDiarization = CursorUtil.getColumnIndexOrThrow(_cursor, "diarization");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
            int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
            int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
            int _cursorIndexOfDataServerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dataServerUrl");
            int _cursorIndexOfSummaryUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "summaryUrl");
            // Sized to the row count so that adding every row needs no regrowth.
            ArrayList<DBRealtime> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Constructor arguments follow the table's column order. Text columns go through
                // isNull so that SQL NULL becomes Java null, while numeric columns are read
                // directly.
                DBRealtime realtime = new DBRealtime(_cursor.getLong(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), _cursor.isNull(_cursorIndexOfOriginalText) ? null : _cursor.getString(_cursorIndexOfOriginalText), _cursor.isNull(_cursorIndexOfTranslationText) ? null : _cursor.getString(_cursorIndexOfTranslationText), _cursor.isNull(_cursorIndexOfOriginalCode) ? null : _cursor.getString(_cursorIndexOfOriginalCode), _cursor.isNull(_cursorIndexOfTranslationCode) ? null : _cursor.getString(_cursorIndexOfTranslationCode), _cursor.isNull(_cursorIndexOfFromName) ? null : _cursor.getString(_cursorIndexOfFromName), _cursor.isNull(_cursorIndexOfToName) ? null : _cursor.getString(_cursorIndexOfToName), _cursor.getInt(_cursorIndexOfType), _cursor.getLong(_cursorIndexOfCreateTime), _cursor.isNull(_cursorIndexOfTaskId) ? null : _cursor.getString(_cursorIndexOfTaskId), _cursor.isNull(_cursorIndexOfOtherJson) ? null : _cursor.getString(_cursorIndexOfOtherJson), _cursor.isNull(_cursorIndexOfAudioUrl) ? null : _cursor.getString(_cursorIndexOfAudioUrl), _cursor.isNull(_cursorIndexOfDataUrl) ? null : _cursor.getString(_cursorIndexOfDataUrl), _cursor.isNull(_cursorIndexOfResultUrl) ? null : _cursor.getString(_cursorIndexOfResultUrl), _cursor.getInt(_cursorIndexOfDiarization), _cursor.getInt(_cursorIndexOfStatus), _cursor.getLong(_cursorIndexOfStart), _cursor.getLong(_cursorIndexOfEnd), _cursor.getLong(_cursorIndexOfDuration), _cursor.isNull(_cursorIndexOfReason) ? null : _cursor.getString(_cursorIndexOfReason), _cursor.isNull(_cursorIndexOfDataServerUrl) ? null : _cursor.getString(_cursorIndexOfDataServerUrl), _cursor.isNull(_cursorIndexOfSummaryUrl) ? null : _cursor.getString(_cursorIndexOfSummaryUrl));
                _result.add(realtime);
            }
            return _result;
        } finally {
            // Closing the cursor and then releasing the pooled query frees both resources even
            // when row mapping throws.
            _cursor.close();
            sqLiteQuery.release();
        }
    }

    /**
     * size is used only as the LIMIT, and no type filter appears in the SQL. Example: size 20
     * returns the 20 newest rows by createTime.
     */
    @Override // unnamed.RealtimeDao
    public ArrayList<DBRealtime> findByType(int size) {
        // Two placeholders, LIMIT then OFFSET, bound as positions 1 and 2 below.
        RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM realtime ORDER by createTime desc LIMIT ? OFFSET ?", 2);
        sqLiteQuery.bindLong(1, size);
        // The offset is always 0, so every call starts at the newest row.
        sqLiteQuery.bindLong(2, 0);
        this.__db.assertNotMainThread();
        Cursor _cursor = this.__db.query(sqLiteQuery);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfOriginalText = CursorUtil.getColumnIndexOrThrow(_cursor, "originalText");
            int _cursorIndexOfTranslationText = CursorUtil.getColumnIndexOrThrow(_cursor, "translationText");
            int _cursorIndexOfOriginalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "originalCode");
            int _cursorIndexOfTranslationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "translationCode");
            int _cursorIndexOfFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromName");
            int _cursorIndexOfToName = CursorUtil.getColumnIndexOrThrow(_cursor, "toName");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            int _cursorIndexOfOtherJson = CursorUtil.getColumnIndexOrThrow(_cursor, "otherJson");
            int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
            int _cursorIndexOfDataUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dataUrl");
            int _cursorIndexOfResultUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resultUrl");
            int _cursorIndexOfDiarization = CursorUtil.getColumnIndexOrThrow(_cursor, "diarization");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
            int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
            int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
            int _cursorIndexOfDataServerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dataServerUrl");
            int _cursorIndexOfSummaryUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "summaryUrl");
            ArrayList<DBRealtime> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                DBRealtime realtime = new DBRealtime(_cursor.getLong(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), _cursor.isNull(_cursorIndexOfOriginalText) ? null : _cursor.getString(_cursorIndexOfOriginalText), _cursor.isNull(_cursorIndexOfTranslationText) ? null : _cursor.getString(_cursorIndexOfTranslationText), _cursor.isNull(_cursorIndexOfOriginalCode) ? null : _cursor.getString(_cursorIndexOfOriginalCode), _cursor.isNull(_cursorIndexOfTranslationCode) ? null : _cursor.getString(_cursorIndexOfTranslationCode), _cursor.isNull(_cursorIndexOfFromName) ? null : _cursor.getString(_cursorIndexOfFromName), _cursor.isNull(_cursorIndexOfToName) ? null : _cursor.getString(_cursorIndexOfToName), _cursor.getInt(_cursorIndexOfType), _cursor.getLong(_cursorIndexOfCreateTime), _cursor.isNull(_cursorIndexOfTaskId) ? null : _cursor.getString(_cursorIndexOfTaskId), _cursor.isNull(_cursorIndexOfOtherJson) ? null : _cursor.getString(_cursorIndexOfOtherJson), _cursor.isNull(_cursorIndexOfAudioUrl) ? null : _cursor.getString(_cursorIndexOfAudioUrl), _cursor.isNull(_cursorIndexOfDataUrl) ? null : _cursor.getString(_cursorIndexOfDataUrl), _cursor.isNull(_cursorIndexOfResultUrl) ? null : _cursor.getString(_cursorIndexOfResultUrl), _cursor.getInt(_cursorIndexOfDiarization), _cursor.getInt(_cursorIndexOfStatus), _cursor.getLong(_cursorIndexOfStart), _cursor.getLong(_cursorIndexOfEnd), _cursor.getLong(_cursorIndexOfDuration), _cursor.isNull(_cursorIndexOfReason) ? null : _cursor.getString(_cursorIndexOfReason), _cursor.isNull(_cursorIndexOfDataServerUrl) ? null : _cursor.getString(_cursorIndexOfDataServerUrl), _cursor.isNull(_cursorIndexOfSummaryUrl) ? null : _cursor.getString(_cursorIndexOfSummaryUrl));
                _result.add(realtime);
            }
            return _result;
        } finally {
            _cursor.close();
            sqLiteQuery.release();
        }
    }

    /**
     * Pages backwards by id, returning up to size rows whose id is below lastId, largest first.
     * Example: lastId 50 and size 10 return ids 49 downward, up to ten rows, and passing the
     * smallest id of that page as the next lastId continues without repeats. Rows are ordered by
     * id here, not by createTime as in the other reads.
     */
    @Override // unnamed.RealtimeDao
    public ArrayList<DBRealtime> findByTypeAndTime(int size, long lastId) {
        // The first placeholder takes lastId and the second takes the limit, the reverse of the
        // argument order.
        RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM realtime WHERE id < ? ORDER BY id DESC LIMIT ?", 2);
        sqLiteQuery.bindLong(1, lastId);
        sqLiteQuery.bindLong(2, size);
        this.__db.assertNotMainThread();
        Cursor _cursor = this.__db.query(sqLiteQuery);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfOriginalText = CursorUtil.getColumnIndexOrThrow(_cursor, "originalText");
            int _cursorIndexOfTranslationText = CursorUtil.getColumnIndexOrThrow(_cursor, "translationText");
            int _cursorIndexOfOriginalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "originalCode");
            int _cursorIndexOfTranslationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "translationCode");
            int _cursorIndexOfFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "fromName");
            int _cursorIndexOfToName = CursorUtil.getColumnIndexOrThrow(_cursor, "toName");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            int _cursorIndexOfOtherJson = CursorUtil.getColumnIndexOrThrow(_cursor, "otherJson");
            int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
            int _cursorIndexOfDataUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dataUrl");
            int _cursorIndexOfResultUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resultUrl");
            int _cursorIndexOfDiarization = CursorUtil.getColumnIndexOrThrow(_cursor, "diarization");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
            int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
            int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
            int _cursorIndexOfDataServerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dataServerUrl");
            int _cursorIndexOfSummaryUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "summaryUrl");
            ArrayList<DBRealtime> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                DBRealtime realtime = new DBRealtime(_cursor.getLong(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName), _cursor.isNull(_cursorIndexOfOriginalText) ? null : _cursor.getString(_cursorIndexOfOriginalText), _cursor.isNull(_cursorIndexOfTranslationText) ? null : _cursor.getString(_cursorIndexOfTranslationText), _cursor.isNull(_cursorIndexOfOriginalCode) ? null : _cursor.getString(_cursorIndexOfOriginalCode), _cursor.isNull(_cursorIndexOfTranslationCode) ? null : _cursor.getString(_cursorIndexOfTranslationCode), _cursor.isNull(_cursorIndexOfFromName) ? null : _cursor.getString(_cursorIndexOfFromName), _cursor.isNull(_cursorIndexOfToName) ? null : _cursor.getString(_cursorIndexOfToName), _cursor.getInt(_cursorIndexOfType), _cursor.getLong(_cursorIndexOfCreateTime), _cursor.isNull(_cursorIndexOfTaskId) ? null : _cursor.getString(_cursorIndexOfTaskId), _cursor.isNull(_cursorIndexOfOtherJson) ? null : _cursor.getString(_cursorIndexOfOtherJson), _cursor.isNull(_cursorIndexOfAudioUrl) ? null : _cursor.getString(_cursorIndexOfAudioUrl), _cursor.isNull(_cursorIndexOfDataUrl) ? null : _cursor.getString(_cursorIndexOfDataUrl), _cursor.isNull(_cursorIndexOfResultUrl) ? null : _cursor.getString(_cursorIndexOfResultUrl), _cursor.getInt(_cursorIndexOfDiarization), _cursor.getInt(_cursorIndexOfStatus), _cursor.getLong(_cursorIndexOfStart), _cursor.getLong(_cursorIndexOfEnd), _cursor.getLong(_cursorIndexOfDuration), _cursor.isNull(_cursorIndexOfReason) ? null : _cursor.getString(_cursorIndexOfReason), _cursor.isNull(_cursorIndexOfDataServerUrl) ? null : _cursor.getString(_cursorIndexOfDataServerUrl), _cursor.isNull(_cursorIndexOfSummaryUrl) ? null : _cursor.getString(_cursorIndexOfSummaryUrl));
                _result.add(realtime);
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, on both the normal and the
            // failing path.
            _cursor.close();
            sqLiteQuery.release();
        }
    }
}
