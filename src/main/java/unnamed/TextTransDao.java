/*
 * Stores, removes and reads translation records in the text_trans table of one AppDatabase. The
 * constructor builds every SQL holder once. Each write method binds its arguments, runs inside a
 * database transaction and always ends that transaction in a finally block. Both read methods turn
 * each cursor row into a DBTextTrans with the same column-by-column copy, keeping SQL NULL text as
 * Java null. The collect column marks the rows that getCollectedTrans returns and
 * deleteUncollected keeps.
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

import com.garlelio.translate.database.entity.DBTextTrans;

import java.util.ArrayList;

/**
 * Holds no rows of its own; every call reads or writes __db directly, so results always reflect
 * the table at the moment of the call.
 */
public final class TextTransDao implements ImageTransDao2 {
    public final AppDatabase __db;
    /**
     * Built once and reused for every insert; its createQuery and bind must agree on all 17
     * placeholders.
     */
    public final EntityInsertionAdapter __insertionAdapterOfDBTextTrans;
    /**
     * Each shared statement wraps one fixed SQL string. A method acquires it, binds it, executes
     * it and releases it in a finally block, so it is handed back even when execution throws.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;
    public final SharedSQLiteStatement __preparedStmtOfUpdateCollect;
    public final SharedSQLiteStatement __preparedStmtOfDeleteUncollected;

    /**
     * Creates each query holder once from the same database, so the methods reuse them instead of
     * building SQL on every call.
     */
    public TextTransDao(final AppDatabase __db) {
        this.__db = __db;
        __insertionAdapterOfDBTextTrans = new EntityInsertionAdapter<DBTextTrans>(__db) {
            @Override
            public final String createQuery() {
                // INSERT OR REPLACE replaces a row whose id already exists instead of failing.
                // nullif(?, 0) turns a bound id of 0 into NULL, so an entity whose id is still 0
                // is inserted without an explicit id. For example, id 0 inserts a new row, while
                // id 42 overwrites row 42 if it exists.
                return "INSERT OR REPLACE INTO `text_trans` (`createTime`,`id`,`fromSpeak`,`toSpeak`,`original`,`result`,`md5From`,`md5To`,`langFrom`,`ttsLangFrom`,`langTo`,`collect`,`ext`,`ext1`,`ext2`,`ext3`,`ext4`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement, final DBTextTrans entity) {
                // Placeholder numbers follow the column list exactly: createTime is 1, id 2,
                // collect 12 and ext4 17. Adding or reordering a column therefore means
                // renumbering both here and in createQuery.
                statement.bindLong(1, entity.getCreateTime());
                statement.bindLong(2, entity.getId());
                statement.bindLong(3, entity.getFromSpeak());
                statement.bindLong(4, entity.getToSpeak());
                // A null getter value is stored as SQL NULL through bindNull rather than passed to
                // bindString; every nullable text column below repeats this.
                if (entity.getOriginal() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getOriginal());
                }
                if (entity.getResult() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getResult());
                }
                if (entity.getMd5From() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getMd5From());
                }
                if (entity.getMd5To() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getMd5To());
                }
                if (entity.getLangFrom() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getLangFrom());
                }
                if (entity.getTtsLangFrom() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getTtsLangFrom());
                }
                if (entity.getLangTo() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getLangTo());
                }
                // collect is stored as a plain integer, and the queries compare it with 1, so only
                // the value 1 counts as collected.
                statement.bindLong(12, entity.getCollect());
                if (entity.getExt() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getExt());
                }
                if (entity.getExt1() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getExt1());
                }
                if (entity.getExt2() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getExt2());
                }
                if (entity.getExt3() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getExt3());
                }
                if (entity.getExt4() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getExt4());
                }
            }
        };
        // The deletion adapter is built but not kept.
        new EntityDeletionOrUpdateAdapter<DBTextTrans>(__db) {
            @Override
            public final String createQuery() {
                return "DELETE FROM `text_trans` WHERE `id` = ?";
            }

            // Binds the row id to the single placeholder of the DELETE above.
            @Override
            public void bind(SupportSQLiteStatement statement, DBTextTrans entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        // Deletes by id; an id that matches no row changes nothing and raises no error.
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from text_trans where id =?";
                return _query;
            }
        };
        // The new collect value is the first placeholder and the id the second, matching the bind
        // order in updateCollect.
        this.__preparedStmtOfUpdateCollect = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE text_trans SET collect=? where id =?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteUncollected = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Keeps the ten rows with the highest ids plus every row whose collect is 1, and
                // deletes the rest. For example, ids 1 to 15 with only id 3 collected leave 3 and
                // 6 to 15, and delete 1, 2, 4 and 5. The kept ten are chosen by id, while
                // getRecentTrans picks its ten by createTime.
                final String _query = "DELETE FROM text_trans WHERE id NOT IN (SELECT id FROM (SELECT id FROM text_trans ORDER BY id DESC LIMIT 10) AS temp_table) AND collect != 1";
                return _query;
            }
        };
    }

  /**
   * Runs the insert in its own transaction and returns what insertAndReturnId reports. If that
   * call throws, setTransactionSuccessful is skipped, endTransaction still runs in finally, and
   * the exception propagates.
   */
  @Override
  public long insert(final DBTextTrans text_trans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDBTextTrans.insertAndReturnId(text_trans);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts. It is released after
    // endTransaction in the same finally block, so it is returned after both success and failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // Index 1 is the only placeholder, the id.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  /**
   * Writes any int to collect, but only 1 marks the row as collected; 0 or 2 both leave it open to
   * deleteUncollected. An id that matches no row changes nothing.
   */
  @Override
  public void updateCollect(final int collect, final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCollect.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, collect);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCollect.release(_stmt);
    }
  }

  @Override
  public void deleteUncollected() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUncollected.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUncollected.release(_stmt);
    }
  }

  /**
   * Pages through collected rows, newest createTime first, where limit is the page size and offset
   * the number of rows skipped. For example, limit 20 and offset 40 return the 41st to 60th
   * collected rows. An empty table or an offset past the end yields an empty list, never null.
   */
  @Override
  public ArrayList<DBTextTrans> getCollectedTrans(final int limit, final int offset) {
    final String _sql = "SELECT * FROM text_trans where collect=1 ORDER by createTime desc LIMIT ? OFFSET ?";
    // The 2 is the placeholder count and must match the two question marks in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indices are looked up by name once per query rather than per row, so the column
      // order of SELECT * does not affect the mapping.
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex(_cursor, "createTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfFromSpeak = CursorUtil.getColumnIndex(_cursor, "fromSpeak");
      final int _cursorIndexOfToSpeak = CursorUtil.getColumnIndex(_cursor, "toSpeak");
      final int _cursorIndexOfOriginal = CursorUtil.getColumnIndex(_cursor, "original");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndex(_cursor, "result");
      final int _cursorIndexOfMd5From = CursorUtil.getColumnIndex(_cursor, "md5From");
      final int _cursorIndexOfMd5To = CursorUtil.getColumnIndex(_cursor, "md5To");
      final int _cursorIndexOfLangFrom = CursorUtil.getColumnIndex(_cursor, "langFrom");
      final int _cursorIndexOfTtsLangFrom = CursorUtil.getColumnIndex(_cursor, "ttsLangFrom");
      final int _cursorIndexOfLangTo = CursorUtil.getColumnIndex(_cursor, "langTo");
      final int _cursorIndexOfCollect = CursorUtil.getColumnIndex(_cursor, "collect");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndex(_cursor, "ext");
      final int _cursorIndexOfExt1 = CursorUtil.getColumnIndex(_cursor, "ext1");
      final int _cursorIndexOfExt2 = CursorUtil.getColumnIndex(_cursor, "ext2");
      final int _cursorIndexOfExt3 = CursorUtil.getColumnIndex(_cursor, "ext3");
      final int _cursorIndexOfExt4 = CursorUtil.getColumnIndex(_cursor, "ext4");
      // getCount sizes the list to the row count, so it need not grow while it is filled.
      final ArrayList<DBTextTrans> _result = new ArrayList<DBTextTrans>(_cursor.getCount());
      // The cursor starts before the first row, so the loop visits each row once and stops after
      // the last.
      while (_cursor.moveToNext()) {
        final DBTextTrans _item;
        _item = new DBTextTrans();
        // createTime and id are read with getLong and the speak columns with getInt, with no null
        // check, unlike the text columns below.
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setFromSpeak(_cursor.getInt(_cursorIndexOfFromSpeak));
        _item.setToSpeak(_cursor.getInt(_cursorIndexOfToSpeak));
        final String _tmpOriginal;
        // isNull is checked first so that a SQL NULL becomes Java null in the entity; every text
        // column repeats this pattern.
        if (_cursor.isNull(_cursorIndexOfOriginal)) {
          _tmpOriginal = null;
        } else {
          _tmpOriginal = _cursor.getString(_cursorIndexOfOriginal);
        }
        _item.setOriginal(_tmpOriginal);
        final String _tmpResult;
        if (_cursor.isNull(_cursorIndexOfResult)) {
          _tmpResult = null;
        } else {
          _tmpResult = _cursor.getString(_cursorIndexOfResult);
        }
        _item.setResult(_tmpResult);
        final String _tmpMd5From;
        if (_cursor.isNull(_cursorIndexOfMd5From)) {
          _tmpMd5From = null;
        } else {
          _tmpMd5From = _cursor.getString(_cursorIndexOfMd5From);
        }
        _item.setMd5From(_tmpMd5From);
        final String _tmpMd5To;
        if (_cursor.isNull(_cursorIndexOfMd5To)) {
          _tmpMd5To = null;
        } else {
          _tmpMd5To = _cursor.getString(_cursorIndexOfMd5To);
        }
        _item.setMd5To(_tmpMd5To);
        final String _tmpLangFrom;
        if (_cursor.isNull(_cursorIndexOfLangFrom)) {
          _tmpLangFrom = null;
        } else {
          _tmpLangFrom = _cursor.getString(_cursorIndexOfLangFrom);
        }
        _item.setLangFrom(_tmpLangFrom);
        final String _tmpTtsLangFrom;
        if (_cursor.isNull(_cursorIndexOfTtsLangFrom)) {
          _tmpTtsLangFrom = null;
        } else {
          _tmpTtsLangFrom = _cursor.getString(_cursorIndexOfTtsLangFrom);
        }
        _item.setTtsLangFrom(_tmpTtsLangFrom);
        final String _tmpLangTo;
        if (_cursor.isNull(_cursorIndexOfLangTo)) {
          _tmpLangTo = null;
        } else {
          _tmpLangTo = _cursor.getString(_cursorIndexOfLangTo);
        }
        _item.setLangTo(_tmpLangTo);
        _item.setCollect(_cursor.getInt(_cursorIndexOfCollect));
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
        // Rows are added in cursor order, so the list keeps the descending createTime order of the
        // query.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws, in which case
      // the partly built list is dropped.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the ten most recent rows by createTime, collected or not, using the same row mapping
   * as getCollectedTrans; a table with fewer rows gives a shorter list.
   */
  @Override
  public ArrayList<DBTextTrans> getRecentTrans() {
    final String _sql = "select * from text_trans order by createTime desc limit 10";
    // The placeholder count is 0 because the limit is written into the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndex(_cursor, "createTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfFromSpeak = CursorUtil.getColumnIndex(_cursor, "fromSpeak");
      final int _cursorIndexOfToSpeak = CursorUtil.getColumnIndex(_cursor, "toSpeak");
      final int _cursorIndexOfOriginal = CursorUtil.getColumnIndex(_cursor, "original");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndex(_cursor, "result");
      final int _cursorIndexOfMd5From = CursorUtil.getColumnIndex(_cursor, "md5From");
      final int _cursorIndexOfMd5To = CursorUtil.getColumnIndex(_cursor, "md5To");
      final int _cursorIndexOfLangFrom = CursorUtil.getColumnIndex(_cursor, "langFrom");
      final int _cursorIndexOfTtsLangFrom = CursorUtil.getColumnIndex(_cursor, "ttsLangFrom");
      final int _cursorIndexOfLangTo = CursorUtil.getColumnIndex(_cursor, "langTo");
      final int _cursorIndexOfCollect = CursorUtil.getColumnIndex(_cursor, "collect");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndex(_cursor, "ext");
      final int _cursorIndexOfExt1 = CursorUtil.getColumnIndex(_cursor, "ext1");
      final int _cursorIndexOfExt2 = CursorUtil.getColumnIndex(_cursor, "ext2");
      final int _cursorIndexOfExt3 = CursorUtil.getColumnIndex(_cursor, "ext3");
      final int _cursorIndexOfExt4 = CursorUtil.getColumnIndex(_cursor, "ext4");
      final ArrayList<DBTextTrans> _result = new ArrayList<DBTextTrans>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBTextTrans _item;
        _item = new DBTextTrans();
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setFromSpeak(_cursor.getInt(_cursorIndexOfFromSpeak));
        _item.setToSpeak(_cursor.getInt(_cursorIndexOfToSpeak));
        final String _tmpOriginal;
        if (_cursor.isNull(_cursorIndexOfOriginal)) {
          _tmpOriginal = null;
        } else {
          _tmpOriginal = _cursor.getString(_cursorIndexOfOriginal);
        }
        _item.setOriginal(_tmpOriginal);
        final String _tmpResult;
        if (_cursor.isNull(_cursorIndexOfResult)) {
          _tmpResult = null;
        } else {
          _tmpResult = _cursor.getString(_cursorIndexOfResult);
        }
        _item.setResult(_tmpResult);
        final String _tmpMd5From;
        if (_cursor.isNull(_cursorIndexOfMd5From)) {
          _tmpMd5From = null;
        } else {
          _tmpMd5From = _cursor.getString(_cursorIndexOfMd5From);
        }
        _item.setMd5From(_tmpMd5From);
        final String _tmpMd5To;
        if (_cursor.isNull(_cursorIndexOfMd5To)) {
          _tmpMd5To = null;
        } else {
          _tmpMd5To = _cursor.getString(_cursorIndexOfMd5To);
        }
        _item.setMd5To(_tmpMd5To);
        final String _tmpLangFrom;
        if (_cursor.isNull(_cursorIndexOfLangFrom)) {
          _tmpLangFrom = null;
        } else {
          _tmpLangFrom = _cursor.getString(_cursorIndexOfLangFrom);
        }
        _item.setLangFrom(_tmpLangFrom);
        final String _tmpTtsLangFrom;
        if (_cursor.isNull(_cursorIndexOfTtsLangFrom)) {
          _tmpTtsLangFrom = null;
        } else {
          _tmpTtsLangFrom = _cursor.getString(_cursorIndexOfTtsLangFrom);
        }
        _item.setTtsLangFrom(_tmpTtsLangFrom);
        final String _tmpLangTo;
        if (_cursor.isNull(_cursorIndexOfLangTo)) {
          _tmpLangTo = null;
        } else {
          _tmpLangTo = _cursor.getString(_cursorIndexOfLangTo);
        }
        _item.setLangTo(_tmpLangTo);
        _item.setCollect(_cursor.getInt(_cursorIndexOfCollect));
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
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
