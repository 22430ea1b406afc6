/*
 * Reads and writes DBVideoTrans records in the video_trans table. The constructor builds one
 * insert adapter and several reusable parameterized statements. Each write method binds its
 * arguments into one of those statements and runs it between database.c() and database.f(),
 * calling database.m() only after the statement completes without throwing. The four list methods
 * each build a one-off SqlQuery, copy every column of every matching row into a new DBVideoTrans,
 * and return the rows in an ArrayList. Every public method calls database.b() before it touches a
 * statement or cursor.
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

import com.garlelio.translate.database.entity.DBVideoTrans;

import java.util.ArrayList;

public final class VideoTransDaoImpl2 implements VideoTransDao {
  /**
   * Shared by every method in this class. Each call runs b() on it first; writers then call c(),
   * m() and f() around their work, and readers call l() to get a cursor.
   */
  public final AppDatabase database;

  /**
   * Supplies the INSERT OR REPLACE used by insert(). Its d() override fixes which DBVideoTrans
   * getter goes to each of the 20 placeholder positions.
   */
  public final EntityInsertionAdapter insertAdapter;

  /**
   * Parameterized delete keyed on id. deleteById binds the id at position 1 on every call.
   */
  public final SharedSQLiteStatement deleteByIdQuery;

  /**
   * Sets taskId and status together for one id. The placeholders run taskId, status, id, and
   * updateStatus binds them in that order.
   */
  public final SharedSQLiteStatement updateTaskStatusQuery;

  /**
   * Sets only the status column for one id. updateTime binds status at position 1 and id at
   * position 2.
   */
  public final SharedSQLiteStatement updateStatusQuery;

  /**
   * Sets only the resultPath column for one id. updateName binds resultPath at position 1 and id
   * at position 2.
   */
  public final SharedSQLiteStatement updateResultPathQuery;

  /**
   * Deletes every row whose type equals the bound value, so one call can remove many rows or none
   * at all.
   */
  public final SharedSQLiteStatement deleteByTypeQuery;
  public final SharedSQLiteStatement updateByTypeQuery;

  /**
   * Each b() override returns fixed SQL text. The placeholder positions in that text decide which
   * index each caller must bind, so the SQL and the binding code have to change together.
   */
  public VideoTransDaoImpl2(AppDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter(database) {
      @Override
      public final String createQuery() {
        // With INSERT OR REPLACE, a row that conflicts with an existing key replaces that row
        // instead of failing. nullif(?, 0) turns an id of 0 into NULL for the id column. The
        // placeholders follow the column list, so position 6 is uri, 10 is filePath and 12 is
        // resultPath.
        return "INSERT OR REPLACE INTO `video_trans` (`createTime`,`id`,`taskId`,`type`,`status`,`uri`,`name`,`duration`,`size`,`filePath`,`audioPath`,`resultPath`,`suffix`,`fromTo`,`langTo`,`ext`,`ext1`,`ext2`,`ext3`,`ext4`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Casts the untyped object to DBVideoTrans, so any other type fails with a
      // ClassCastException. Each getter is bound at the position of its column in the SQL above.
      @Override
      public final void bind(SupportSQLiteStatement stmt, Object object) {
        DBVideoTrans entity = (DBVideoTrans) object;
        // createTime, id, type, status, duration and size go to d() with no null branch. The id
        // goes to position 2, where nullif maps 0 to NULL.
        stmt.bindLong(1, entity.getCreateTime());
        stmt.bindLong(2, entity.getId());
        // Every text field uses this shape: a null value goes to k() with only the position,
        // anything else goes to a() with the value. If a column moves, its index must change in
        // both branches.
        if (entity.getTaskId() == null) {
          stmt.bindNull(3);
        }
        else {
          stmt.bindString(3, entity.getTaskId());
        }
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getStatus());
        if (entity.getUri() == null) {
          stmt.bindNull(6);
        }
        else {
          stmt.bindString(6, entity.getUri());
        }
        if (entity.getName() == null) {
          stmt.bindNull(7);
        }
        else {
          stmt.bindString(7, entity.getName());
        }
        stmt.bindLong(8, entity.getDuration());
        stmt.bindLong(9, entity.getSize());
        if (entity.getFilePath() == null) {
          stmt.bindNull(10);
        }
        else {
          stmt.bindString(10, entity.getFilePath());
        }
        if (entity.getAudioPath() == null) {
          stmt.bindNull(11);
        }
        else {
          stmt.bindString(11, entity.getAudioPath());
        }
        if (entity.getResultPath() == null) {
          stmt.bindNull(12);
        }
        else {
          stmt.bindString(12, entity.getResultPath());
        }
        if (entity.getSuffix() == null) {
          stmt.bindNull(13);
        }
        else {
          stmt.bindString(13, entity.getSuffix());
        }
        if (entity.getFromTo() == null) {
          stmt.bindNull(14);
        }
        else {
          stmt.bindString(14, entity.getFromTo());
        }
        if (entity.getLangTo() == null) {
          stmt.bindNull(15);
        }
        else {
          stmt.bindString(15, entity.getLangTo());
        }
        if (entity.getExt() == null) {
          stmt.bindNull(16);
        }
        else {
          stmt.bindString(16, entity.getExt());
        }
        if (entity.getExt1() == null) {
          stmt.bindNull(17);
        }
        else {
          stmt.bindString(17, entity.getExt1());
        }
        if (entity.getExt2() == null) {
          stmt.bindNull(18);
        }
        else {
          stmt.bindString(18, entity.getExt2());
        }
        if (entity.getExt3() == null) {
          stmt.bindNull(19);
        }
        else {
          stmt.bindString(19, entity.getExt3());
        }
        // ext4 takes the last placeholder, 20. A new column needs a new position here, in the SQL
        // text, and in all four cursor readers below.
        if (entity.getExt4() == null) {
          stmt.bindNull(20);
        }
        else {
          stmt.bindString(20, entity.getExt4());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<DBVideoTrans>(database) {
      @Override
      public final String createQuery() {
        return "DELETE FROM `video_trans` WHERE `id` = ?";
      }

      // Binds the row id to the single placeholder of the DELETE above.
      @Override
      public void bind(SupportSQLiteStatement statement, DBVideoTrans entity) {
          statement.bindLong(1, entity.getId());
      }
    }

  ;
    this.deleteByIdQuery = new SharedSQLiteStatement(database) {
      @Override
      public final String createQuery() {
        return "delete from video_trans where id =?";
      }
    }

  ;
    this.updateByTypeQuery = new SharedSQLiteStatement(database) {
      @Override
      public final String createQuery() {
        return "UPDATE video_trans set status = 1 where type = ? and status in (0, 2) and (taskId is null or taskId = '')";
      }
    };
    this.deleteByTypeQuery = new SharedSQLiteStatement(database) {
      @Override
      public final String createQuery() {
        return "delete from video_trans where type=?";
      }
    }

  ;
    new SharedSQLiteStatement(database) {
      @Override
      public final String createQuery() {
        return "delete from video_trans where status = 1";
      }
    }

  ;
    // The SQL order is taskId, status, id, while updateStatus receives (id, taskId, status). The
    // binds follow the SQL, not the parameter list.
    this.updateTaskStatusQuery = new SharedSQLiteStatement(database) {
      @Override
      public final String createQuery() {
        return "UPDATE video_trans set taskId = ?,status = ? where id =?";
      }
    }

  ;
    this.updateStatusQuery = new SharedSQLiteStatement(database) {
      @Override
      public final String createQuery() {
        return "UPDATE video_trans set status = ? where id =?";
      }
    }

  ;
    this.updateResultPathQuery = new SharedSQLiteStatement(database) {
      @Override
      public final String createQuery() {
        return "UPDATE video_trans set resultPath = ? where id =?";
      }
    }

  ;
  }

  @Override
  public final long insert(DBVideoTrans videoTrans) {
    // c() is called outside the try, so f() does not run if c() itself throws. Once c() returns,
    // f() runs on every path.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The long that insertAdapter.e gives back is held here and returned unchanged. m() runs
      // only if e() returns normally.
      long result = this.insertAdapter.insertAndReturnId(videoTrans);
      this.database.setTransactionSuccessful();
      return result;
    }
    finally {
      // f() runs whether or not e() threw, and it runs after the return value has already been
      // computed.
      this.database.endTransaction();
    }
  }

  @Override
  public final void deleteById(long id) {
    this.database.assertNotSuspendingTransaction();
    // The statement comes from the shared deleteByIdQuery. It is bound before c(), so binding
    // happens outside the c()/f() pair.
    SupportSQLiteStatement _stmt = this.deleteByIdQuery.acquire();
    _stmt.bindLong(1, id);
    this.database.beginTransaction();
    try {
      // If T() throws, m() is skipped, but the finally block still calls f() and then passes the
      // same _stmt to deleteByIdQuery.c(). An id with no matching row deletes nothing.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    }
    finally {
      this.database.endTransaction();
      // c(_stmt) comes after f() on every path. Keep this order if more steps are added.
      this.deleteByIdQuery.release(_stmt);
    }
  }

  /**
   * Same pattern as deleteById, with type bound at position 1. The WHERE clause matches every row
   * of that type, not just one.
   */
  @Override
  public final void updateByType(int type) {
    this.database.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = this.updateByTypeQuery.acquire();
    _stmt.bindLong(1, type);
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    }
    finally {
      this.database.endTransaction();
      this.updateByTypeQuery.release(_stmt);
    }
  }

  @Override
  public final void deleteByType(int type) {
    this.database.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = this.deleteByTypeQuery.acquire();
    _stmt.bindLong(1, type);
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    }
    finally {
      this.database.endTransaction();
      this.deleteByTypeQuery.release(_stmt);
    }
  }

  /**
   * The SQL placeholder order differs from the parameter order: 1 is type, 2 filePath, 3 size, 4
   * duration. For example, (2048, "/a.mp4", 1, 30000) binds 1, "/a.mp4", 2048, 30000. A row is
   * returned only when all four columns match.
   */
  @Override
  public final ArrayList<DBVideoTrans> listByFilter(long size, String filePath, int type,
      long duration) {
    String _sql = "select * from video_trans where type=? and filePath=? and size=? and duration=? ";
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    _statement.bindLong(1, type);
    // A null filePath is sent to k(2) instead of a(). A non-null filePath is bound with a() at
    // position 2.
    if (filePath == null) {
      _statement.bindNull(2);
    }
    else {
      _statement.bindString(2, filePath);
    }
    _statement.bindLong(3, size);
    _statement.bindLong(4, duration);
    // Unlike the writers, this read has no c()/m()/f() pair around it; only b() runs before l()
    // produces the cursor.
    this.database.assertNotSuspendingTransaction();
    // Everything after l() returns sits inside the try, so the cursor is closed and u() is called
    // even if a column read throws. If l() itself throws, neither step runs.
    Cursor _cursor = this.database.query(_statement);
    try {
      // Column indices are resolved by name once, before the loop, through CursorUtil.a. Rows are
      // then read by index, so the column order of SELECT * does not matter here.
      int _itemCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      int _itemId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      int _itemTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      int _itemType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      int _itemStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      int _itemUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      int _itemName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      int _itemDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      int _itemSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      int _itemFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      int _itemAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "audioPath");
      int _itemResultPath = CursorUtil.getColumnIndexOrThrow(_cursor, "resultPath");
      int _itemSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "suffix");
      int _itemFromTo = CursorUtil.getColumnIndexOrThrow(_cursor, "fromTo");
      int _itemLangTo = CursorUtil.getColumnIndexOrThrow(_cursor, "langTo");
      int _itemExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      int _itemExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext1");
      int _itemExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext2");
      int _itemExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext3");
      int _itemExt4 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext4");
      // The list is pre-sized to the cursor's row count. With no matching rows it stays empty and
      // is still returned, never null.
      ArrayList<DBVideoTrans> _result = new ArrayList<DBVideoTrans>(_cursor.getCount());
      // moveToNext returns false after the last row, which ends the loop. Each row gets its own
      // new DBVideoTrans.
      while(_cursor.moveToNext()) {
        final DBVideoTrans _item;
        _item = new DBVideoTrans();
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_itemCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpId;
        _tmpId = _cursor.getLong(_itemId);
        _item.setId(_tmpId);
        final String _tmpTaskId;
        // Text columns are checked with isNull first, so an SQL NULL reaches the entity as a Java
        // null. Numeric columns such as createTime, type and status are read with getLong or
        // getInt and have no null check.
        if (_cursor.isNull(_itemTaskId)) {
          _tmpTaskId = null;
        }
        else {
          _tmpTaskId = _cursor.getString(_itemTaskId);
        }
        _item.setTaskId(_tmpTaskId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_itemType);
        _item.setType(_tmpType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_itemStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpUri;
        if (_cursor.isNull(_itemUri)) {
          _tmpUri = null;
        }
        else {
          _tmpUri = _cursor.getString(_itemUri);
        }
        _item.setUri(_tmpUri);
        final String _tmpName;
        if (_cursor.isNull(_itemName)) {
          _tmpName = null;
        }
        else {
          _tmpName = _cursor.getString(_itemName);
        }
        _item.setName(_tmpName);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_itemDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_itemSize);
        _item.setSize(_tmpSize);
        final String _tmpFilePath;
        if (_cursor.isNull(_itemFilePath)) {
          _tmpFilePath = null;
        }
        else {
          _tmpFilePath = _cursor.getString(_itemFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final String _tmpAudioPath;
        if (_cursor.isNull(_itemAudioPath)) {
          _tmpAudioPath = null;
        }
        else {
          _tmpAudioPath = _cursor.getString(_itemAudioPath);
        }
        _item.setAudioPath(_tmpAudioPath);
        final String _tmpResultPath;
        if (_cursor.isNull(_itemResultPath)) {
          _tmpResultPath = null;
        }
        else {
          _tmpResultPath = _cursor.getString(_itemResultPath);
        }
        _item.setResultPath(_tmpResultPath);
        final String _tmpSuffix;
        if (_cursor.isNull(_itemSuffix)) {
          _tmpSuffix = null;
        }
        else {
          _tmpSuffix = _cursor.getString(_itemSuffix);
        }
        _item.setSuffix(_tmpSuffix);
        final String _tmpFromTo;
        if (_cursor.isNull(_itemFromTo)) {
          _tmpFromTo = null;
        }
        else {
          _tmpFromTo = _cursor.getString(_itemFromTo);
        }
        _item.setFromTo(_tmpFromTo);
        final String _tmpLangTo;
        if (_cursor.isNull(_itemLangTo)) {
          _tmpLangTo = null;
        }
        else {
          _tmpLangTo = _cursor.getString(_itemLangTo);
        }
        _item.setLangTo(_tmpLangTo);
        final String _tmpExt;
        if (_cursor.isNull(_itemExt)) {
          _tmpExt = null;
        }
        else {
          _tmpExt = _cursor.getString(_itemExt);
        }
        _item.setExt(_tmpExt);
        final String _tmpExt1;
        if (_cursor.isNull(_itemExt1)) {
          _tmpExt1 = null;
        }
        else {
          _tmpExt1 = _cursor.getString(_itemExt1);
        }
        _item.setExt1(_tmpExt1);
        final String _tmpExt2;
        if (_cursor.isNull(_itemExt2)) {
          _tmpExt2 = null;
        }
        else {
          _tmpExt2 = _cursor.getString(_itemExt2);
        }
        _item.setExt2(_tmpExt2);
        final String _tmpExt3;
        if (_cursor.isNull(_itemExt3)) {
          _tmpExt3 = null;
        }
        else {
          _tmpExt3 = _cursor.getString(_itemExt3);
        }
        _item.setExt3(_tmpExt3);
        final String _tmpExt4;
        if (_cursor.isNull(_itemExt4)) {
          _tmpExt4 = null;
        }
        else {
          _tmpExt4 = _cursor.getString(_itemExt4);
        }
        _item.setExt4(_tmpExt4);
        // This SQL has no ORDER BY, so rows are added in whatever order the cursor yields them.
        _result.add(_item);
      }
      return _result;
    }
    finally {
      // close() runs before u(), on both the return path and the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final void updateStatus(long id, String taskId, int status) {
    this.database.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = this.updateTaskStatusQuery.acquire();
    // A null taskId goes to k(1) instead of a(1). If no row has the given id, nothing changes.
    if (taskId == null) {
      _stmt.bindNull(1);
    }
    else {
      _stmt.bindString(1, taskId);
    }
    _stmt.bindLong(2, status);
    _stmt.bindLong(3, id);
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    }
    finally {
      this.database.endTransaction();
      this.updateTaskStatusQuery.release(_stmt);
    }
  }

  /**
   * Writes only the status column. status is bound at position 1 and id at position 2, matching
   * the UPDATE text; no other column is touched.
   */
  @Override
  public final void updateTime(int status, long id) {
    this.database.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = this.updateStatusQuery.acquire();
    _stmt.bindLong(1, status);
    _stmt.bindLong(2, id);
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    }
    finally {
      this.database.endTransaction();
      this.updateStatusQuery.release(_stmt);
    }
  }

  /**
   * Selects the rows whose uri equals the argument, then maps each row exactly as listByFilter
   * does.
   */
  @Override
  public final ArrayList<DBVideoTrans> listByName(String uri) {
    String _sql = "SELECT * FROM video_trans WHERE uri = ?";
    // The first argument to SqlQuery.b equals the number of placeholders in the SQL: 4 in
    // listByFilter, 1 here, 2 in listByTypeAndLang.
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // uri goes straight to a(1). Unlike the nullable text binds elsewhere in this class, there is
    // no k() branch here.
    _statement.bindString(1, uri);
    this.database.assertNotSuspendingTransaction();
    Cursor _cursor = this.database.query(_statement);
    try {
      int _itemCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      int _itemId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      int _itemTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      int _itemType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      int _itemStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      int _itemUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      int _itemName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      int _itemDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      int _itemSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      int _itemFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      int _itemAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "audioPath");
      int _itemResultPath = CursorUtil.getColumnIndexOrThrow(_cursor, "resultPath");
      int _itemSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "suffix");
      int _itemFromTo = CursorUtil.getColumnIndexOrThrow(_cursor, "fromTo");
      int _itemLangTo = CursorUtil.getColumnIndexOrThrow(_cursor, "langTo");
      int _itemExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      int _itemExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext1");
      int _itemExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext2");
      int _itemExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext3");
      int _itemExt4 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext4");
      ArrayList<DBVideoTrans> _result = new ArrayList<DBVideoTrans>(_cursor.getCount());
      // This mapping repeats listByFilter field for field. A column change must be made the same
      // way in all four readers.
      while(_cursor.moveToNext()) {
        final DBVideoTrans _item;
        _item = new DBVideoTrans();
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_itemCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpId;
        _tmpId = _cursor.getLong(_itemId);
        _item.setId(_tmpId);
        final String _tmpTaskId;
        if (_cursor.isNull(_itemTaskId)) {
          _tmpTaskId = null;
        }
        else {
          _tmpTaskId = _cursor.getString(_itemTaskId);
        }
        _item.setTaskId(_tmpTaskId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_itemType);
        _item.setType(_tmpType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_itemStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpUri;
        if (_cursor.isNull(_itemUri)) {
          _tmpUri = null;
        }
        else {
          _tmpUri = _cursor.getString(_itemUri);
        }
        _item.setUri(_tmpUri);
        final String _tmpName;
        if (_cursor.isNull(_itemName)) {
          _tmpName = null;
        }
        else {
          _tmpName = _cursor.getString(_itemName);
        }
        _item.setName(_tmpName);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_itemDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_itemSize);
        _item.setSize(_tmpSize);
        final String _tmpFilePath;
        if (_cursor.isNull(_itemFilePath)) {
          _tmpFilePath = null;
        }
        else {
          _tmpFilePath = _cursor.getString(_itemFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final String _tmpAudioPath;
        if (_cursor.isNull(_itemAudioPath)) {
          _tmpAudioPath = null;
        }
        else {
          _tmpAudioPath = _cursor.getString(_itemAudioPath);
        }
        _item.setAudioPath(_tmpAudioPath);
        final String _tmpResultPath;
        if (_cursor.isNull(_itemResultPath)) {
          _tmpResultPath = null;
        }
        else {
          _tmpResultPath = _cursor.getString(_itemResultPath);
        }
        _item.setResultPath(_tmpResultPath);
        final String _tmpSuffix;
        if (_cursor.isNull(_itemSuffix)) {
          _tmpSuffix = null;
        }
        else {
          _tmpSuffix = _cursor.getString(_itemSuffix);
        }
        _item.setSuffix(_tmpSuffix);
        final String _tmpFromTo;
        if (_cursor.isNull(_itemFromTo)) {
          _tmpFromTo = null;
        }
        else {
          _tmpFromTo = _cursor.getString(_itemFromTo);
        }
        _item.setFromTo(_tmpFromTo);
        final String _tmpLangTo;
        if (_cursor.isNull(_itemLangTo)) {
          _tmpLangTo = null;
        }
        else {
          _tmpLangTo = _cursor.getString(_itemLangTo);
        }
        _item.setLangTo(_tmpLangTo);
        final String _tmpExt;
        if (_cursor.isNull(_itemExt)) {
          _tmpExt = null;
        }
        else {
          _tmpExt = _cursor.getString(_itemExt);
        }
        _item.setExt(_tmpExt);
        final String _tmpExt1;
        if (_cursor.isNull(_itemExt1)) {
          _tmpExt1 = null;
        }
        else {
          _tmpExt1 = _cursor.getString(_itemExt1);
        }
        _item.setExt1(_tmpExt1);
        final String _tmpExt2;
        if (_cursor.isNull(_itemExt2)) {
          _tmpExt2 = null;
        }
        else {
          _tmpExt2 = _cursor.getString(_itemExt2);
        }
        _item.setExt2(_tmpExt2);
        final String _tmpExt3;
        if (_cursor.isNull(_itemExt3)) {
          _tmpExt3 = null;
        }
        else {
          _tmpExt3 = _cursor.getString(_itemExt3);
        }
        _item.setExt3(_tmpExt3);
        final String _tmpExt4;
        if (_cursor.isNull(_itemExt4)) {
          _tmpExt4 = null;
        }
        else {
          _tmpExt4 = _cursor.getString(_itemExt4);
        }
        _item.setExt4(_tmpExt4);
        _result.add(_item);
      }
      return _result;
    }
    finally {
      // The cursor is closed and u() is called even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes only resultPath for the given id. resultPath is bound at position 1 and id at position
   * 2.
   */
  @Override
  public final void updateName(long id, String resultPath) {
    this.database.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = this.updateResultPathQuery.acquire();
    // A null resultPath goes to k(1). Any other value is bound with a(1).
    if (resultPath == null) {
      _stmt.bindNull(1);
    }
    else {
      _stmt.bindString(1, resultPath);
    }
    _stmt.bindLong(2, id);
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    }
    finally {
      this.database.endTransaction();
      this.updateResultPathQuery.release(_stmt);
    }
  }

  /**
   * Filters on both uri and type. The SQL binds uri at 1 and type at 2, which is the reverse of
   * the parameter order (type, uri).
   */
  @Override
  public final ArrayList<DBVideoTrans> listByTypeAndLang(int type, String uri) {
    String _sql = "SELECT * FROM video_trans WHERE uri = ? and type =?";
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, uri);
    _statement.bindLong(2, type);
    this.database.assertNotSuspendingTransaction();
    // As in the other readers, there is no transaction pair here; the cursor is released in the
    // finally block below.
    Cursor _cursor = this.database.query(_statement);
    try {
      int _itemCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      int _itemId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      int _itemTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      int _itemType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      int _itemStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      int _itemUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      int _itemName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      int _itemDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      int _itemSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      int _itemFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      int _itemAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "audioPath");
      int _itemResultPath = CursorUtil.getColumnIndexOrThrow(_cursor, "resultPath");
      int _itemSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "suffix");
      int _itemFromTo = CursorUtil.getColumnIndexOrThrow(_cursor, "fromTo");
      int _itemLangTo = CursorUtil.getColumnIndexOrThrow(_cursor, "langTo");
      int _itemExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      int _itemExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext1");
      int _itemExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext2");
      int _itemExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext3");
      int _itemExt4 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext4");
      ArrayList<DBVideoTrans> _result = new ArrayList<DBVideoTrans>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBVideoTrans _item;
        _item = new DBVideoTrans();
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_itemCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpId;
        _tmpId = _cursor.getLong(_itemId);
        _item.setId(_tmpId);
        final String _tmpTaskId;
        if (_cursor.isNull(_itemTaskId)) {
          _tmpTaskId = null;
        }
        else {
          _tmpTaskId = _cursor.getString(_itemTaskId);
        }
        _item.setTaskId(_tmpTaskId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_itemType);
        _item.setType(_tmpType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_itemStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpUri;
        if (_cursor.isNull(_itemUri)) {
          _tmpUri = null;
        }
        else {
          _tmpUri = _cursor.getString(_itemUri);
        }
        _item.setUri(_tmpUri);
        final String _tmpName;
        if (_cursor.isNull(_itemName)) {
          _tmpName = null;
        }
        else {
          _tmpName = _cursor.getString(_itemName);
        }
        _item.setName(_tmpName);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_itemDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_itemSize);
        _item.setSize(_tmpSize);
        final String _tmpFilePath;
        if (_cursor.isNull(_itemFilePath)) {
          _tmpFilePath = null;
        }
        else {
          _tmpFilePath = _cursor.getString(_itemFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final String _tmpAudioPath;
        if (_cursor.isNull(_itemAudioPath)) {
          _tmpAudioPath = null;
        }
        else {
          _tmpAudioPath = _cursor.getString(_itemAudioPath);
        }
        _item.setAudioPath(_tmpAudioPath);
        final String _tmpResultPath;
        if (_cursor.isNull(_itemResultPath)) {
          _tmpResultPath = null;
        }
        else {
          _tmpResultPath = _cursor.getString(_itemResultPath);
        }
        _item.setResultPath(_tmpResultPath);
        final String _tmpSuffix;
        if (_cursor.isNull(_itemSuffix)) {
          _tmpSuffix = null;
        }
        else {
          _tmpSuffix = _cursor.getString(_itemSuffix);
        }
        _item.setSuffix(_tmpSuffix);
        final String _tmpFromTo;
        if (_cursor.isNull(_itemFromTo)) {
          _tmpFromTo = null;
        }
        else {
          _tmpFromTo = _cursor.getString(_itemFromTo);
        }
        _item.setFromTo(_tmpFromTo);
        final String _tmpLangTo;
        if (_cursor.isNull(_itemLangTo)) {
          _tmpLangTo = null;
        }
        else {
          _tmpLangTo = _cursor.getString(_itemLangTo);
        }
        _item.setLangTo(_tmpLangTo);
        final String _tmpExt;
        if (_cursor.isNull(_itemExt)) {
          _tmpExt = null;
        }
        else {
          _tmpExt = _cursor.getString(_itemExt);
        }
        _item.setExt(_tmpExt);
        final String _tmpExt1;
        if (_cursor.isNull(_itemExt1)) {
          _tmpExt1 = null;
        }
        else {
          _tmpExt1 = _cursor.getString(_itemExt1);
        }
        _item.setExt1(_tmpExt1);
        final String _tmpExt2;
        if (_cursor.isNull(_itemExt2)) {
          _tmpExt2 = null;
        }
        else {
          _tmpExt2 = _cursor.getString(_itemExt2);
        }
        _item.setExt2(_tmpExt2);
        final String _tmpExt3;
        if (_cursor.isNull(_itemExt3)) {
          _tmpExt3 = null;
        }
        else {
          _tmpExt3 = _cursor.getString(_itemExt3);
        }
        _item.setExt3(_tmpExt3);
        final String _tmpExt4;
        if (_cursor.isNull(_itemExt4)) {
          _tmpExt4 = null;
        }
        else {
          _tmpExt4 = _cursor.getString(_itemExt4);
        }
        _item.setExt4(_tmpExt4);
        _result.add(_item);
      }
      return _result;
    }
    finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final ArrayList<DBVideoTrans> listByType(int type) {
    // This is the only reader with an ORDER BY. Rows come back newest createTime first: rows with
    // createTime 100, 300 and 200 return as 300, 200, 100.
    String _sql = "select * from video_trans where type=? order by createTime desc";
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, type);
    this.database.assertNotSuspendingTransaction();
    Cursor _cursor = this.database.query(_statement);
    try {
      int _itemCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      int _itemId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      int _itemTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      int _itemType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      int _itemStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      int _itemUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      int _itemName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      int _itemDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      int _itemSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      int _itemFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      int _itemAudioPath = CursorUtil.getColumnIndexOrThrow(_cursor, "audioPath");
      int _itemResultPath = CursorUtil.getColumnIndexOrThrow(_cursor, "resultPath");
      int _itemSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "suffix");
      int _itemFromTo = CursorUtil.getColumnIndexOrThrow(_cursor, "fromTo");
      int _itemLangTo = CursorUtil.getColumnIndexOrThrow(_cursor, "langTo");
      int _itemExt = CursorUtil.getColumnIndexOrThrow(_cursor, "ext");
      int _itemExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext1");
      int _itemExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext2");
      int _itemExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext3");
      int _itemExt4 = CursorUtil.getColumnIndexOrThrow(_cursor, "ext4");
      // Capacity comes from getCount(), so the list does not grow while it fills. A type with no
      // rows returns an empty list.
      ArrayList<DBVideoTrans> _result = new ArrayList<DBVideoTrans>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBVideoTrans _item;
        _item = new DBVideoTrans();
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_itemCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpId;
        _tmpId = _cursor.getLong(_itemId);
        _item.setId(_tmpId);
        final String _tmpTaskId;
        if (_cursor.isNull(_itemTaskId)) {
          _tmpTaskId = null;
        }
        else {
          _tmpTaskId = _cursor.getString(_itemTaskId);
        }
        _item.setTaskId(_tmpTaskId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_itemType);
        _item.setType(_tmpType);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_itemStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpUri;
        if (_cursor.isNull(_itemUri)) {
          _tmpUri = null;
        }
        else {
          _tmpUri = _cursor.getString(_itemUri);
        }
        _item.setUri(_tmpUri);
        final String _tmpName;
        if (_cursor.isNull(_itemName)) {
          _tmpName = null;
        }
        else {
          _tmpName = _cursor.getString(_itemName);
        }
        _item.setName(_tmpName);
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_itemDuration);
        _item.setDuration(_tmpDuration);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_itemSize);
        _item.setSize(_tmpSize);
        final String _tmpFilePath;
        if (_cursor.isNull(_itemFilePath)) {
          _tmpFilePath = null;
        }
        else {
          _tmpFilePath = _cursor.getString(_itemFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final String _tmpAudioPath;
        if (_cursor.isNull(_itemAudioPath)) {
          _tmpAudioPath = null;
        }
        else {
          _tmpAudioPath = _cursor.getString(_itemAudioPath);
        }
        _item.setAudioPath(_tmpAudioPath);
        final String _tmpResultPath;
        if (_cursor.isNull(_itemResultPath)) {
          _tmpResultPath = null;
        }
        else {
          _tmpResultPath = _cursor.getString(_itemResultPath);
        }
        _item.setResultPath(_tmpResultPath);
        final String _tmpSuffix;
        if (_cursor.isNull(_itemSuffix)) {
          _tmpSuffix = null;
        }
        else {
          _tmpSuffix = _cursor.getString(_itemSuffix);
        }
        _item.setSuffix(_tmpSuffix);
        final String _tmpFromTo;
        if (_cursor.isNull(_itemFromTo)) {
          _tmpFromTo = null;
        }
        else {
          _tmpFromTo = _cursor.getString(_itemFromTo);
        }
        _item.setFromTo(_tmpFromTo);
        final String _tmpLangTo;
        if (_cursor.isNull(_itemLangTo)) {
          _tmpLangTo = null;
        }
        else {
          _tmpLangTo = _cursor.getString(_itemLangTo);
        }
        _item.setLangTo(_tmpLangTo);
        final String _tmpExt;
        if (_cursor.isNull(_itemExt)) {
          _tmpExt = null;
        }
        else {
          _tmpExt = _cursor.getString(_itemExt);
        }
        _item.setExt(_tmpExt);
        final String _tmpExt1;
        if (_cursor.isNull(_itemExt1)) {
          _tmpExt1 = null;
        }
        else {
          _tmpExt1 = _cursor.getString(_itemExt1);
        }
        _item.setExt1(_tmpExt1);
        final String _tmpExt2;
        if (_cursor.isNull(_itemExt2)) {
          _tmpExt2 = null;
        }
        else {
          _tmpExt2 = _cursor.getString(_itemExt2);
        }
        _item.setExt2(_tmpExt2);
        final String _tmpExt3;
        if (_cursor.isNull(_itemExt3)) {
          _tmpExt3 = null;
        }
        else {
          _tmpExt3 = _cursor.getString(_itemExt3);
        }
        _item.setExt3(_tmpExt3);
        final String _tmpExt4;
        if (_cursor.isNull(_itemExt4)) {
          _tmpExt4 = null;
        }
        else {
          _tmpExt4 = _cursor.getString(_itemExt4);
        }
        _item.setExt4(_tmpExt4);
        _result.add(_item);
      }
      // The list keeps the cursor's descending createTime order, because rows are appended in the
      // order moveToNext visits them.
      return _result;
    }
    finally {
      // The cursor and the SqlQuery are released here whether the mapping finished or threw.
      _cursor.close();
      _statement.release();
    }
  }
}
