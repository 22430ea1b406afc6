/*
 * Stores and reads image translation records in the image_trans table through one Room database
 * handle. The constructor prepares an insertion adapter and a reusable delete-by-id statement
 * once. insert and deleteById run these inside a transaction. queryPage and findById build a
 * pooled query, map each cursor row column by column into a DBImageBjTransRecord, and release the
 * cursor and query in a finally block. Every operation first runs the database's
 * not-suspending-transaction check. The insert SQL and its binder must list the eighteen columns
 * in the same order, while the readers look columns up by name.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlelio.translate.database.entity.DBImageBjTransRecord;

import java.util.ArrayList;

/**
 * Every statement and query runs against the RoomDatabase passed to the constructor, and the DAO
 * keeps no per-call state between calls.
 */
public final class ImageTransDao implements RecordDao {
    /**
     * Shared handle used for transactions, the not-suspending check and raw cursor queries.
     */
    public final RoomDatabase __db;

    /**
     * Builds and binds the insert-or-replace statement; insert calls insertAndReturnId on it to
     * get the row id.
     */
    public final EntityInsertionAdapter<DBImageBjTransRecord> __insertionAdapterOfDBImageBjTransRecord;

    /**
     * Pooled delete statement: acquire hands out a compiled statement and release must give it
     * back, which deleteById does in its finally block.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public ImageTransDao(RoomDatabase __db) {
        this.__db = __db;
        // Created once here, so every insert shares the same SQL text and binding logic.
        this.__insertionAdapterOfDBImageBjTransRecord = new EntityInsertionAdapter<DBImageBjTransRecord>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes a row that clashes on a unique key overwrite the
                // existing row instead of failing. nullif(?, 0) turns an id of 0 into NULL, so a
                // record whose id was never set is not written with the literal key 0.
                return "INSERT OR REPLACE INTO `image_trans` (`createTime`,`id`,`name`,`type`,`from`,`to`,`toSpeak`,`fromSpeak`,`dataPath`,`srcPath`,`transPath`,`toText`,`fromText`,`ext`,`ext1`,`ext2`,`ext3`,`ext4`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DBImageBjTransRecord entity) {
                // Parameter indexes are 1-based and follow the column list in the SQL: createTime
                // is 1, id is 2, and so on up to ext4 at 18. Changing the SQL means renumbering
                // these.
                stmt.bindLong(1, entity.getCreateTime());
                stmt.bindLong(2, entity.getId());
                // Each text column is bound as SQL NULL when its getter returns null, which keeps
                // null distinct from text in the row. Numeric columns are bound straight from
                // their getters.
                if (entity.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getName());
                }
                stmt.bindLong(4, entity.getType());
                if (entity.getFrom() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getFrom());
                }
                if (entity.getTo() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getTo());
                }
                // toSpeak and fromSpeak are written with bindLong and read back with getInt by
                // both readers.
                stmt.bindLong(7, entity.getToSpeak());
                stmt.bindLong(8, entity.getFromSpeak());
                if (entity.getDataPath() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, entity.getDataPath());
                }
                if (entity.getSrcPath() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, entity.getSrcPath());
                }
                if (entity.getTransPath() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, entity.getTransPath());
                }
                if (entity.getToText() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, entity.getToText());
                }
                if (entity.getFromText() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, entity.getFromText());
                }
                if (entity.getExt() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, entity.getExt());
                }
                if (entity.getExt1() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, entity.getExt1());
                }
                if (entity.getExt2() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, entity.getExt2());
                }
                if (entity.getExt3() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, entity.getExt3());
                }
                if (entity.getExt4() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, entity.getExt4());
                }
            }
        };
        // The following statements are created for the database but not kept by this DAO.
        new EntityDeletionOrUpdateAdapter<DBImageBjTransRecord>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `image_trans` WHERE `id` = ?";
            }

            // Binds the row id to the single placeholder of the DELETE above.
            @Override
            public void bind(SupportSQLiteStatement statement, DBImageBjTransRecord entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        // Kept in a field because deleteById reuses it; acquire and release let repeated deletes
        // share one compiled statement.
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The single placeholder receives the id at index 1 in deleteById.
                final String _query = "delete from image_trans where id =?";
                return _query;
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE image_trans SET name=? where id =?";
                return _query;
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from image_trans";
                return _query;
            }
        };
    }

    @Override
    public long insert(DBImageBjTransRecord record) {
        // The check runs before beginTransaction, so it sees the caller's state and not the
        // transaction opened here.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Yields the row id of the inserted or replacing row; for a record with id 0 this is
            // the key the database chose.
            final long _result = __insertionAdapterOfDBImageBjTransRecord.insertAndReturnId(record);
            // Marks the work for commit. If insertAndReturnId throws, this line is skipped and
            // endTransaction rolls the insert back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Always runs, committing or rolling back, so the database is never left with this
            // transaction open.
            __db.endTransaction();
        }
    }

    @Override
    public void deleteById(long id) {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and handed back in finally, so every exit path returns
        // the statement to the pool.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // Index 1 is the only placeholder in the delete SQL.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // An id with no matching row deletes nothing and is not an error; the affected-row
            // count is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released only after the transaction has closed, on success and on failure.
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }


    @Override
    public ArrayList<DBImageBjTransRecord> queryPage(int page, int pageSize) {
        // Newest records come first. Rows with equal createTime have no defined order between
        // them, so records that share a timestamp may move between pages.
        final String _sql = "SELECT * FROM image_trans ORDER by createTime desc LIMIT ? OFFSET ?";
        // Pooled query sized for two bind arguments; release in finally returns it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, page);
        _argIndex = 2;
        _statement.bindLong(_argIndex, pageSize);
        // Checked after binding but before the cursor opens, so nothing needs closing if the check
        // fails.
        __db.assertNotSuspendingTransaction();
        // This method owns the cursor; the finally block closes it even when mapping a row throws.
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column indexes are resolved by name once, before the loop. Each row is then read
            // from fixed positions, and the column order of SELECT * does not matter.
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
            final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
            final int _cursorIndexOfToSpeak = CursorUtil.getColumnIndexOrThrow(_cursor, "toSpeak");
            final int _cursorIndexOfFromSpeak = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSpeak");
            final int _cursorIndexOfDataPath = CursorUtil.getColumnIndexOrThrow(_cursor, "dataPath");
            final int _cursorIndexOfSrcPath = CursorUtil.getColumnIndexOrThrow(_cursor, "srcPath");
            final int _cursorIndexOfTransPath = CursorUtil.getColumnIndexOrThrow(_cursor, "transPath");
            final int _cursorIndexOfToText = CursorUtil.getColumnIndexOrThrow(_cursor, "toText");
            final int _cursorIndexOfFromText = CursorUtil.getColumnIndexOrThrow(_cursor, "fromText");
            final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext1");
            final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext2");
            final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext3");
            final int _cursorIndexOfExt4 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext4");
            // Presized to the row count so the adds never reallocate. An empty table gives an
            // empty list, never null.
            final ArrayList<DBImageBjTransRecord> _result = new ArrayList<DBImageBjTransRecord>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row once and
            // stops after the last.
            while (_cursor.moveToNext()) {
                final DBImageBjTransRecord _item;
                _item = new DBImageBjTransRecord();
                final long _tmpCreateTime;
                // Numeric columns are read directly with no null check, unlike the text columns
                // below.
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpName;
                // Text columns are checked with isNull first, so SQL NULL maps explicitly to a
                // Java null field.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpFrom;
                if (_cursor.isNull(_cursorIndexOfFrom)) {
                    _tmpFrom = null;
                } else {
                    _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
                }
                _item.setFrom(_tmpFrom);
                final String _tmpTo;
                if (_cursor.isNull(_cursorIndexOfTo)) {
                    _tmpTo = null;
                } else {
                    _tmpTo = _cursor.getString(_cursorIndexOfTo);
                }
                _item.setTo(_tmpTo);
                final int _tmpToSpeak;
                _tmpToSpeak = _cursor.getInt(_cursorIndexOfToSpeak);
                _item.setToSpeak(_tmpToSpeak);
                final int _tmpFromSpeak;
                _tmpFromSpeak = _cursor.getInt(_cursorIndexOfFromSpeak);
                _item.setFromSpeak(_tmpFromSpeak);
                final String _tmpDataPath;
                if (_cursor.isNull(_cursorIndexOfDataPath)) {
                    _tmpDataPath = null;
                } else {
                    _tmpDataPath = _cursor.getString(_cursorIndexOfDataPath);
                }
                _item.setDataPath(_tmpDataPath);
                final String _tmpSrcPath;
                if (_cursor.isNull(_cursorIndexOfSrcPath)) {
                    _tmpSrcPath = null;
                } else {
                    _tmpSrcPath = _cursor.getString(_cursorIndexOfSrcPath);
                }
                _item.setSrcPath(_tmpSrcPath);
                final String _tmpTransPath;
                if (_cursor.isNull(_cursorIndexOfTransPath)) {
                    _tmpTransPath = null;
                } else {
                    _tmpTransPath = _cursor.getString(_cursorIndexOfTransPath);
                }
                _item.setTransPath(_tmpTransPath);
                final String _tmpToText;
                if (_cursor.isNull(_cursorIndexOfToText)) {
                    _tmpToText = null;
                } else {
                    _tmpToText = _cursor.getString(_cursorIndexOfToText);
                }
                _item.setToText(_tmpToText);
                final String _tmpFromText;
                if (_cursor.isNull(_cursorIndexOfFromText)) {
                    _tmpFromText = null;
                } else {
                    _tmpFromText = _cursor.getString(_cursorIndexOfFromText);
                }
                _item.setFromText(_tmpFromText);
                final String _tmpExt;
                if (_cursor.isNull(_cursorIndexOfExt)) {
                    _tmpExt = null;
                } else {
                    _tmpExt = _cursor.getString(_cursorIndexOfExt);
                }
                _item.setExt(_tmpExt);
                final String _tmpExt1;
                if (_cursor.isNull(_cursorIndexOfExt1)) {
                    _tmpExt1 = null;
                } else {
                    _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
                }
                _item.setExt1(_tmpExt1);
                final String _tmpExt2;
                if (_cursor.isNull(_cursorIndexOfExt2)) {
                    _tmpExt2 = null;
                } else {
                    _tmpExt2 = _cursor.getString(_cursorIndexOfExt2);
                }
                _item.setExt2(_tmpExt2);
                final String _tmpExt3;
                if (_cursor.isNull(_cursorIndexOfExt3)) {
                    _tmpExt3 = null;
                } else {
                    _tmpExt3 = _cursor.getString(_cursorIndexOfExt3);
                }
                _item.setExt3(_tmpExt3);
                final String _tmpExt4;
                if (_cursor.isNull(_cursorIndexOfExt4)) {
                    _tmpExt4 = null;
                } else {
                    _tmpExt4 = _cursor.getString(_cursorIndexOfExt4);
                }
                _item.setExt4(_tmpExt4);
                // Records are added in cursor order, which is newest first.
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor closes before the query is released; both steps run on every exit path.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DBImageBjTransRecord findById(long id) {
        // Matches on id; the code below reads at most one row.
        final String _sql = "select * from image_trans where id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement);
        try {
            // Uses the same name-based mapping as queryPage, so a new column must be added here,
            // in queryPage and in the insert adapter.
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
            final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
            final int _cursorIndexOfToSpeak = CursorUtil.getColumnIndexOrThrow(_cursor, "toSpeak");
            final int _cursorIndexOfFromSpeak = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSpeak");
            final int _cursorIndexOfDataPath = CursorUtil.getColumnIndexOrThrow(_cursor, "dataPath");
            final int _cursorIndexOfSrcPath = CursorUtil.getColumnIndexOrThrow(_cursor, "srcPath");
            final int _cursorIndexOfTransPath = CursorUtil.getColumnIndexOrThrow(_cursor, "transPath");
            final int _cursorIndexOfToText = CursorUtil.getColumnIndexOrThrow(_cursor, "toText");
            final int _cursorIndexOfFromText = CursorUtil.getColumnIndexOrThrow(_cursor, "fromText");
            final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
            final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext1");
            final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext2");
            final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext3");
            final int _cursorIndexOfExt4 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext4");
            final DBImageBjTransRecord _result;
            // moveToFirst returns false when no row matches. If several rows matched, only the
            // first would be mapped.
            if (_cursor.moveToFirst()) {
                _result = new DBImageBjTransRecord();
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _result.setType(_tmpType);
                final String _tmpFrom;
                if (_cursor.isNull(_cursorIndexOfFrom)) {
                    _tmpFrom = null;
                } else {
                    _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
                }
                _result.setFrom(_tmpFrom);
                final String _tmpTo;
                if (_cursor.isNull(_cursorIndexOfTo)) {
                    _tmpTo = null;
                } else {
                    _tmpTo = _cursor.getString(_cursorIndexOfTo);
                }
                _result.setTo(_tmpTo);
                final int _tmpToSpeak;
                _tmpToSpeak = _cursor.getInt(_cursorIndexOfToSpeak);
                _result.setToSpeak(_tmpToSpeak);
                final int _tmpFromSpeak;
                _tmpFromSpeak = _cursor.getInt(_cursorIndexOfFromSpeak);
                _result.setFromSpeak(_tmpFromSpeak);
                final String _tmpDataPath;
                if (_cursor.isNull(_cursorIndexOfDataPath)) {
                    _tmpDataPath = null;
                } else {
                    _tmpDataPath = _cursor.getString(_cursorIndexOfDataPath);
                }
                _result.setDataPath(_tmpDataPath);
                final String _tmpSrcPath;
                if (_cursor.isNull(_cursorIndexOfSrcPath)) {
                    _tmpSrcPath = null;
                } else {
                    _tmpSrcPath = _cursor.getString(_cursorIndexOfSrcPath);
                }
                _result.setSrcPath(_tmpSrcPath);
                final String _tmpTransPath;
                if (_cursor.isNull(_cursorIndexOfTransPath)) {
                    _tmpTransPath = null;
                } else {
                    _tmpTransPath = _cursor.getString(_cursorIndexOfTransPath);
                }
                _result.setTransPath(_tmpTransPath);
                final String _tmpToText;
                if (_cursor.isNull(_cursorIndexOfToText)) {
                    _tmpToText = null;
                } else {
                    _tmpToText = _cursor.getString(_cursorIndexOfToText);
                }
                _result.setToText(_tmpToText);
                final String _tmpFromText;
                if (_cursor.isNull(_cursorIndexOfFromText)) {
                    _tmpFromText = null;
                } else {
                    _tmpFromText = _cursor.getString(_cursorIndexOfFromText);
                }
                _result.setFromText(_tmpFromText);
                final String _tmpExt;
                if (_cursor.isNull(_cursorIndexOfExt)) {
                    _tmpExt = null;
                } else {
                    _tmpExt = _cursor.getString(_cursorIndexOfExt);
                }
                _result.setExt(_tmpExt);
                final String _tmpExt1;
                if (_cursor.isNull(_cursorIndexOfExt1)) {
                    _tmpExt1 = null;
                } else {
                    _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
                }
                _result.setExt1(_tmpExt1);
                final String _tmpExt2;
                if (_cursor.isNull(_cursorIndexOfExt2)) {
                    _tmpExt2 = null;
                } else {
                    _tmpExt2 = _cursor.getString(_cursorIndexOfExt2);
                }
                _result.setExt2(_tmpExt2);
                final String _tmpExt3;
                if (_cursor.isNull(_cursorIndexOfExt3)) {
                    _tmpExt3 = null;
                } else {
                    _tmpExt3 = _cursor.getString(_cursorIndexOfExt3);
                }
                _result.setExt3(_tmpExt3);
                final String _tmpExt4;
                if (_cursor.isNull(_cursorIndexOfExt4)) {
                    _tmpExt4 = null;
                } else {
                    _tmpExt4 = _cursor.getString(_cursorIndexOfExt4);
                }
                _result.setExt4(_tmpExt4);
            } else {
                // A missing record yields null, so callers must handle that case.
                _result = null;
            }
            return _result;
        } finally {
            // Runs whether or not a record was found, and when mapping fails.
            _cursor.close();
            _statement.release();
        }
    }
}
