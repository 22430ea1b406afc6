/*
 * Stores, deletes and reads rows of the `content` table holding DBTransContent records grouped by
 * taskId. The constructor builds the SQL carriers once and keeps them in fields. insertContent
 * binds all ten columns through the insert adapter, deleteContent removes every row with a given
 * taskId, and queryContents maps each matching row back into a new DBTransContent. Every method
 * first calls database.b(); each write runs its statement between database.c() and database.f(),
 * reaching database.m() only when the statement ran without throwing.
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

import com.garlelio.translate.database.entity.DBTransContent;

import java.util.ArrayList;

public final class ContentDaoImpl implements TransContentDao {
    /**
     * Shared by all three operations; the same instance is passed to every SQL carrier built in
     * the constructor.
     */
    public final RoomDatabase database;
    /**
     * Supplies both the insert SQL and the column binding used by insertContent.
     */
    public final EntityInsertionAdapter insertAdapter;
    /**
     * Carries the delete-by-taskId SQL used by deleteContent.
     */
    public final SharedSQLiteStatement deleteByTaskStatement;


    public ContentDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // INSERT OR REPLACE makes a row that conflicts with an existing key replace it
                // instead of failing; nullif(?, 0) turns an id of 0 into NULL, so id 0 is stored
                // as NULL while id 7 is stored as 7.
                return "INSERT OR REPLACE INTO `content` (`createTime`,`id`,`taskId`,`original`,`trans`,`ext`,`ext1`,`ext2`,`ext3`,`ext4`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?)";
            }


            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                // The cast throws ClassCastException for anything but a DBTransContent.
                DBTransContent value = (DBTransContent) entity;
                // Indexes 1 to 10 must follow the column order in the INSERT text above,
                // createTime first and ext4 last.
                statement.bindLong(1, value.getCreateTime());
                statement.bindLong(2, value.getId());
                statement.bindLong(3, value.getTaskId());
                // Each nullable text column goes through k when its getter returns null and
                // through a otherwise; columns 5 to 10 repeat this pattern.
                if (value.getOriginal() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getOriginal());
                }

                if (value.getTrans() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getTrans());
                }

                if (value.getExt() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getExt());
                }

                if (value.getExt1() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getExt1());
                }

                if (value.getExt2() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getExt2());
                }

                if (value.getExt3() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getExt3());
                }

                if (value.getExt4() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getExt4());
                }

            }
        };
        new EntityDeletionOrUpdateAdapter<DBTransContent>(database) {
            @Override
            public final String createQuery() {
                return "DELETE FROM `content` WHERE `id` = ?";
            }

            // Binds the row id to the single placeholder of the DELETE above.
            @Override
            public void bind(SupportSQLiteStatement statement, DBTransContent entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.deleteByTaskStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                // Removes every row of the task, not a single record; a taskId with no rows
                // changes nothing.
                return "delete from content where taskId =?";
            }
        };
    }

    @Override
    public final void insertContent(DBTransContent dbTransContent) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            EntityInsertionAdapter adapter = this.insertAdapter;
            // insert acquires the shared statement, binds the entity, runs executeInsert and
            // hands the statement back in a finally, even when binding or the insert throws
            // (Room's bind is protected, so it is not called from here).
            adapter.insert(dbTransContent);
            // Reached only after binding and executeInsert both completed without an exception.
            this.database.setTransactionSuccessful();
        } finally {
            // Runs on every path, including when the insert throws.
            this.database.endTransaction();
        }
    }

    @Override
    public final void deleteContent(long taskId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.deleteByTaskStatement.acquire();
        // The taskId is bound before database.c() is called, so the statement is ready once that
        // bracket opens.
        stmt.bindLong(1, taskId);
        this.database.beginTransaction();

        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // The statement is handed back only after database.f(), and even when T throws.
            this.deleteByTaskStatement.release(stmt);
        }
    }

    @Override
    public final ArrayList<DBTransContent> queryContents(long taskId) {
        // The query has a single placeholder, filled with taskId at index 1.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from content where taskId =?", 1);
        _statement.bindLong(1, taskId);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = this.database.query(_statement);
        try {
            // Columns are located by name, so the code does not depend on the column order that
            // select * returns.
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            int _cursorIndexOfOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "original");
            int _cursorIndexOfTrans = CursorUtil.getColumnIndexOrThrow(_cursor, "trans");
            int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
            int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext1");
            int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext2");
            int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext3");
            int _cursorIndexOfExt4 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext4");
            // Sized to the row count up front; an empty cursor yields an empty list, never null.
            ArrayList<DBTransContent> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {
                DBTransContent _item;
                _item = new DBTransContent();
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setTaskId(_cursor.getLong(_cursorIndexOfTaskId));
                String _tmpOriginal;
                // A NULL text column is stored as null on the item rather than read through
                // getString.
                if (_cursor.isNull(_cursorIndexOfOriginal)) {
                    _tmpOriginal = null;
                } else {
                    _tmpOriginal = _cursor.getString(_cursorIndexOfOriginal);
                }

                _item.setOriginal(_tmpOriginal);
                String _tmpTrans;
                if (_cursor.isNull(_cursorIndexOfTrans)) {
                    _tmpTrans = null;
                } else {
                    _tmpTrans = _cursor.getString(_cursorIndexOfTrans);
                }

                _item.setTrans(_tmpTrans);
                String _tmpExt;
                if (_cursor.isNull(_cursorIndexOfExt)) {
                    _tmpExt = null;
                } else {
                    _tmpExt = _cursor.getString(_cursorIndexOfExt);
                }

                _item.setExt(_tmpExt);
                String _tmpExt1;
                if (_cursor.isNull(_cursorIndexOfExt1)) {
                    _tmpExt1 = null;
                } else {
                    _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
                }

                _item.setExt1(_tmpExt1);
                String _tmpExt2;
                if (_cursor.isNull(_cursorIndexOfExt2)) {
                    _tmpExt2 = null;
                } else {
                    _tmpExt2 = _cursor.getString(_cursorIndexOfExt2);
                }

                _item.setExt2(_tmpExt2);
                String _tmpExt3;
                if (_cursor.isNull(_cursorIndexOfExt3)) {
                    _tmpExt3 = null;
                } else {
                    _tmpExt3 = _cursor.getString(_cursorIndexOfExt3);
                }

                _item.setExt3(_tmpExt3);
                String _tmpExt4;
                if (_cursor.isNull(_cursorIndexOfExt4)) {
                    _tmpExt4 = null;
                } else {
                    _tmpExt4 = _cursor.getString(_cursorIndexOfExt4);
                }

                _item.setExt4(_tmpExt4);
                _result.add(_item);
            }

            return _result;
        } finally {
            // Closes the cursor and releases the statement whether the mapping returns or throws.
            _cursor.close();
            _statement.release();
        }


    }
}
