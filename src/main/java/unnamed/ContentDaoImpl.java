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

import com.garlelio.translate.database.entity.DBTransContent;

import java.util.ArrayList;

public final class ContentDaoImpl implements TransContentDao {
    /**
     * Shared by all three operations; the same instance is passed to every SQL carrier built in
     * the constructor.
     */
    public final jb1 database;
    /**
     * Supplies both the insert SQL and the column binding used by insertContent.
     */
    public final w10 insertAdapter;
    /**
     * Carries the delete-by-taskId SQL used by deleteContent.
     */
    public final nf1 deleteByTaskStatement;


    public ContentDaoImpl(final jb1 database) {
        this.database = database;
        this.insertAdapter = new w10(database) {
            @Override
            public final String b() {
                // INSERT OR REPLACE makes a row that conflicts with an existing key replace it
                // instead of failing; nullif(?, 0) turns an id of 0 into NULL, so id 0 is stored
                // as NULL while id 7 is stored as 7.
                return "INSERT OR REPLACE INTO `content` (`createTime`,`id`,`taskId`,`original`,`trans`,`ext`,`ext1`,`ext2`,`ext3`,`ext4`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?)";
            }


            @Override
            public final void d(bm1 statement, Object entity) {
                // The cast throws ClassCastException for anything but a DBTransContent.
                DBTransContent value = (DBTransContent) entity;
                // Indexes 1 to 10 must follow the column order in the INSERT text above,
                // createTime first and ext4 last.
                statement.d(1, value.getCreateTime());
                statement.d(2, value.getId());
                statement.d(3, value.getTaskId());
                // Each nullable text column goes through k when its getter returns null and
                // through a otherwise; columns 5 to 10 repeat this pattern.
                if (value.getOriginal() == null) {
                    statement.k(4);
                } else {
                    statement.a(4, value.getOriginal());
                }

                if (value.getTrans() == null) {
                    statement.k(5);
                } else {
                    statement.a(5, value.getTrans());
                }

                if (value.getExt() == null) {
                    statement.k(6);
                } else {
                    statement.a(6, value.getExt());
                }

                if (value.getExt1() == null) {
                    statement.k(7);
                } else {
                    statement.a(7, value.getExt1());
                }

                if (value.getExt2() == null) {
                    statement.k(8);
                } else {
                    statement.a(8, value.getExt2());
                }

                if (value.getExt3() == null) {
                    statement.k(9);
                } else {
                    statement.a(9, value.getExt3());
                }

                if (value.getExt4() == null) {
                    statement.k(10);
                } else {
                    statement.a(10, value.getExt4());
                }

            }
        };
        new v10<DBTransContent>(database) {
            @Override
            public final String b() {
                return "DELETE FROM `content` WHERE `id` = ?";
            }
        };
        this.deleteByTaskStatement = new nf1(database) {
            @Override
            public final String b() {
                // Removes every row of the task, not a single record; a taskId with no rows
                // changes nothing.
                return "delete from content where taskId =?";
            }
        };
    }

    @Override
    public final void insertContent(DBTransContent dbTransContent) {
        this.database.b();
        this.database.c();

        try {
            w10 adapter = this.insertAdapter;
            // The statement taken here is always handed back through adapter.c in the inner
            // finally, even when binding or C0 throws.
            bm1 stmt = adapter.a();
            try {
                adapter.d(stmt, dbTransContent);
                stmt.C0();
            } finally {
                adapter.c(stmt);
            }
            // Reached only after binding and C0 both completed without an exception.
            this.database.m();
        } finally {
            // Runs on every path, including when the insert throws.
            this.database.f();
        }
    }

    @Override
    public final void deleteContent(long taskId) {
        this.database.b();
        bm1 stmt = this.deleteByTaskStatement.a();
        // The taskId is bound before database.c() is called, so the statement is ready once that
        // bracket opens.
        stmt.d(1, taskId);
        this.database.c();

        try {
            stmt.T();
            this.database.m();
        } finally {
            this.database.f();
            // The statement is handed back only after database.f(), and even when T throws.
            this.deleteByTaskStatement.c(stmt);
        }
    }

    @Override
    public final ArrayList<DBTransContent> queryContents(long taskId) {
        // The query has a single placeholder, filled with taskId at index 1.
        lb1 _statement = lb1.b(1,"select * from content where taskId =?");
        _statement.d(1, taskId);
        this.database.b();
        Cursor _cursor = this.database.l(_statement);
        try {
            // Columns are located by name, so the code does not depend on the column order that
            // select * returns.
            int _cursorIndexOfCreateTime = mq.a(_cursor, "createTime");
            int _cursorIndexOfId = mq.a(_cursor, "id");
            int _cursorIndexOfTaskId = mq.a(_cursor, "taskId");
            int _cursorIndexOfOriginal = mq.a(_cursor, "original");
            int _cursorIndexOfTrans = mq.a(_cursor, "trans");
            int _cursorIndexOfExt = mq.a(_cursor, "ext");
            int _cursorIndexOfExt1 = mq.a(_cursor, "ext1");
            int _cursorIndexOfExt2 = mq.a(_cursor, "ext2");
            int _cursorIndexOfExt3 = mq.a(_cursor, "ext3");
            int _cursorIndexOfExt4 = mq.a(_cursor, "ext4");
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
            _statement.u();
        }


    }
}
