/*
 * Stores and reads conversation translation records in the conversation_trans table using SQL
 * written out in full. The constructor builds one insert adapter and two reusable delete
 * statements, all over the shared __db. insert and both deletes call __db.c() before the work and
 * __db.f() in a finally block, and they reach __db.m() only when the work did not throw. The two
 * queries each return a page of at most 10 rows: getLatest gives the newest rows by createTime,
 * and getBefore pages backwards below a given id. Each row maps onto one DBConversationTrans
 * through 18 columns, and the insert binding and both read loops must keep those columns in the
 * same order.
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

import com.garlelio.translate.database.entity.DBConversationTrans;

import java.io.IOException;
import java.util.ArrayList;

public final class ConversationTransDaoImpl implements TextTransDao2 {
  /**
   * Every method calls __db.b() on this field before it touches a statement or a cursor.
   */
  public final RoomDatabase __db;

  /**
   * Built once in the constructor: its b() gives the insert SQL and its d() binds one record into
   * the 18 placeholders.
   */
  public final EntityInsertionAdapter __insertionAdapterOfDBConversationTrans;

  /**
   * Reusable statement. deleteById takes it with a() and always gives it back with c(), even when
   * the delete throws.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Reusable in the same way as __preparedStmtOfDeleteById, but it has no placeholders to bind.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ConversationTransDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBConversationTrans = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL and leaves any other id as it is, so getId() 0
        // binds NULL and getId() 7 binds 7. INSERT OR REPLACE removes any existing row that
        // clashes on a unique or key constraint, then writes the new row.
        return "INSERT OR REPLACE INTO `conversation_trans` (`createTime`,`id`,`fromSpeak`,`toSpeak`,`original`,`result`,`md5From`,`md5To`,`langFrom`,`ttsLangFrom`,`langTo`,`send`,`needPlay`,`ext`,`ext1`,`ext2`,`ext3`,`ext4`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Object object) {
        // The cast throws ClassCastException if the adapter is given anything other than a
        // DBConversationTrans.
        final DBConversationTrans value = (DBConversationTrans) object;
        // Placeholder positions follow the column list in b(): 1 is createTime, 2 is id, and so on
        // up to 18 for ext4. Reordering either side without the other shifts values into the wrong
        // columns without any error.
        stmt.bindLong(1, value.getCreateTime());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getFromSpeak());
        stmt.bindLong(4, value.getToSpeak());
        // Each nullable string takes the k branch when it is null and the a branch otherwise, so
        // every position gets a call whatever the field holds.
        if (value.getOriginal() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOriginal());
        }
        if (value.getResult() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getResult());
        }
        if (value.getMd5From() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMd5From());
        }
        if (value.getMd5To() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMd5To());
        }
        if (value.getLangFrom() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLangFrom());
        }
        if (value.getTtsLangFrom() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTtsLangFrom());
        }
        if (value.getLangTo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLangTo());
        }
        // send and needPlay are bound as numbers with no null branch, the same as createTime, id
        // and the two speak fields.
        stmt.bindLong(12, value.getSend());
        stmt.bindLong(13, value.getNeedPlay());
        if (value.getExt() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getExt());
        }
        if (value.getExt1() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getExt1());
        }
        if (value.getExt2() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getExt2());
        }
        if (value.getExt3() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getExt3());
        }
        if (value.getExt4() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getExt4());
        }
      }
    };
    // The deletion adapter is built but not kept.
    new EntityDeletionOrUpdateAdapter<DBConversationTrans>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `conversation_trans` WHERE `id` = ?";
      }

      // Binds the row id to the single placeholder of the DELETE above.
      @Override
      public void bind(SupportSQLiteStatement statement, DBConversationTrans entity) {
          statement.bindLong(1, entity.getId());
      }
    };
    // deleteById binds the id into this single placeholder at position 1.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from conversation_trans where id =?";
        return _query;
      }
    };
    // This statement has no WHERE clause, so it removes every row in the table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from conversation_trans";
        return _query;
      }
    };
  }

  @Override
  public long insert(final DBConversationTrans text) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The long that e returns for this record is passed straight back to the caller of insert.
      final long _result = __insertionAdapterOfDBConversationTrans.insertAndReturnId(text);
      // Skipped when e throws. The finally block still calls __db.f(), and the exception then
      // leaves insert.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets one row's translation; the id and the text are bound as parameters.
   */
  @Override
  public void update(final long id, final String result) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("update conversation_trans set result = ? where id = ?");
    if (result == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, result);
    }
    _stmt.bindLong(2, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  @Override
  public void deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    // The statement comes from a() and is bound fresh on every call. An id that matches no row
    // deletes nothing and raises no error.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // c(_stmt) runs after __db.f() inside finally, so the reusable statement is handed back even
      // when T() throws.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    // deleteAll follows the same order as deleteById but binds nothing before T().
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public ArrayList<DBConversationTrans> getLatest() {
    // The page size and offset are fixed at 10 and 0, so this always reads the 10 rows with the
    // largest createTime, newest first. Rows that share a createTime come back in no set order.
    final String _sql = "SELECT * FROM conversation_trans ORDER by createTime desc LIMIT ? OFFSET ?";
    // The 2 passed to RoomSQLiteQuery.acquire matches the two placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Position 1 is LIMIT and gets 10. Position 2 is OFFSET and gets 0.
    _statement.bindLong(_argIndex, 10);
    _argIndex = 2;
    _statement.bindLong(_argIndex, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column's position is looked up by name once, before the loop, so the loop reads every
      // row by index. Reordering the table's columns does not break the mapping.
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFromSpeak = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSpeak");
      final int _cursorIndexOfToSpeak = CursorUtil.getColumnIndexOrThrow(_cursor, "toSpeak");
      final int _cursorIndexOfOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "original");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      final int _cursorIndexOfMd5From = CursorUtil.getColumnIndexOrThrow(_cursor, "md5From");
      final int _cursorIndexOfMd5To = CursorUtil.getColumnIndexOrThrow(_cursor, "md5To");
      final int _cursorIndexOfLangFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "langFrom");
      final int _cursorIndexOfTtsLangFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsLangFrom");
      final int _cursorIndexOfLangTo = CursorUtil.getColumnIndexOrThrow(_cursor, "langTo");
      final int _cursorIndexOfSend = CursorUtil.getColumnIndexOrThrow(_cursor, "send");
      final int _cursorIndexOfNeedPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "needPlay");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext1");
      final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext2");
      final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext3");
      final int _cursorIndexOfExt4 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext4");
      // The list is sized from the cursor's row count. An empty table gives an empty list, never
      // null.
      final ArrayList<DBConversationTrans> _result = new ArrayList<DBConversationTrans>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBConversationTrans _item;
        _item = new DBConversationTrans();
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpFromSpeak;
        _tmpFromSpeak = _cursor.getInt(_cursorIndexOfFromSpeak);
        _item.setFromSpeak(_tmpFromSpeak);
        final int _tmpToSpeak;
        _tmpToSpeak = _cursor.getInt(_cursorIndexOfToSpeak);
        _item.setToSpeak(_tmpToSpeak);
        final String _tmpOriginal;
        // isNull is checked before getString so that SQL NULL reaches the entity as Java null. The
        // same rule applies to every text column below.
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
        // The numeric columns are read with getInt or getLong and have no null check.
        final int _tmpSend;
        _tmpSend = _cursor.getInt(_cursorIndexOfSend);
        _item.setSend(_tmpSend);
        final int _tmpNeedPlay;
        _tmpNeedPlay = _cursor.getInt(_cursorIndexOfNeedPlay);
        _item.setNeedPlay(_tmpNeedPlay);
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
      // Rows are added in cursor order, so the list keeps the descending createTime order from the
      // SQL.
      return _result;
    } finally {
      // Closing the cursor and calling _statement.u() are both in finally, so they run even if a
      // read or a setter throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ArrayList<DBConversationTrans> getBefore(final long id) {
    // Pages backwards by id: with ids 1 to 25 present, getBefore(20) returns ids 19 down to 10.
    // These pages follow on from getLatest only if id order matches createTime order.
    final String _sql = "SELECT * FROM conversation_trans WHERE id < ? ORDER BY id DESC LIMIT ?";
    final int _argLength = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argLength);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    // Unlike getLatest, this query has no OFFSET. The caller moves through the pages by passing
    // the smallest id from the previous page.
    _statement.bindLong(_argIndex, 10);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFromSpeak = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSpeak");
      final int _cursorIndexOfToSpeak = CursorUtil.getColumnIndexOrThrow(_cursor, "toSpeak");
      final int _cursorIndexOfOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "original");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      final int _cursorIndexOfMd5From = CursorUtil.getColumnIndexOrThrow(_cursor, "md5From");
      final int _cursorIndexOfMd5To = CursorUtil.getColumnIndexOrThrow(_cursor, "md5To");
      final int _cursorIndexOfLangFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "langFrom");
      final int _cursorIndexOfTtsLangFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "ttsLangFrom");
      final int _cursorIndexOfLangTo = CursorUtil.getColumnIndexOrThrow(_cursor, "langTo");
      final int _cursorIndexOfSend = CursorUtil.getColumnIndexOrThrow(_cursor, "send");
      final int _cursorIndexOfNeedPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "needPlay");
      final int _cursorIndexOfExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext1");
      final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext2");
      final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext3");
      final int _cursorIndexOfExt4 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext4");
      // Same mapping as in getLatest. An id at or below the smallest stored id gives an empty
      // list.
      final ArrayList<DBConversationTrans> _result = new ArrayList<DBConversationTrans>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DBConversationTrans _item;
        _item = new DBConversationTrans();
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpFromSpeak;
        _tmpFromSpeak = _cursor.getInt(_cursorIndexOfFromSpeak);
        _item.setFromSpeak(_tmpFromSpeak);
        final int _tmpToSpeak;
        _tmpToSpeak = _cursor.getInt(_cursorIndexOfToSpeak);
        _item.setToSpeak(_tmpToSpeak);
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
        final int _tmpSend;
        _tmpSend = _cursor.getInt(_cursorIndexOfSend);
        _item.setSend(_tmpSend);
        final int _tmpNeedPlay;
        _tmpNeedPlay = _cursor.getInt(_cursorIndexOfNeedPlay);
        _item.setNeedPlay(_tmpNeedPlay);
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
      // As in getLatest, the cursor is closed and the statement released whatever happens in the
      // loop.
      _cursor.close();
      _statement.release();
    }
  }
}
