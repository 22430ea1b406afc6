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
  public final SharedSqliteStatement deleteByIdQuery;

  /**
   * Sets taskId and status together for one id. The placeholders run taskId, status, id, and
   * updateStatus binds them in that order.
   */
  public final SharedSqliteStatement updateTaskStatusQuery;

  /**
   * Sets only the status column for one id. updateTime binds status at position 1 and id at
   * position 2.
   */
  public final SharedSqliteStatement updateStatusQuery;

  /**
   * Sets only the resultPath column for one id. updateName binds resultPath at position 1 and id
   * at position 2.
   */
  public final SharedSqliteStatement updateResultPathQuery;

  /**
   * Deletes every row whose type equals the bound value, so one call can remove many rows or none
   * at all.
   */
  public final SharedSqliteStatement deleteByTypeQuery;

  /**
   * Each b() override returns fixed SQL text. The placeholder positions in that text decide which
   * index each caller must bind, so the SQL and the binding code have to change together.
   */
  public VideoTransDaoImpl2(AppDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter(database) {
      @Override
      public final String b() {
        // With INSERT OR REPLACE, a row that conflicts with an existing key replaces that row
        // instead of failing. nullif(?, 0) turns an id of 0 into NULL for the id column. The
        // placeholders follow the column list, so position 6 is uri, 10 is filePath and 12 is
        // resultPath.
        return "INSERT OR REPLACE INTO `video_trans` (`createTime`,`id`,`taskId`,`type`,`status`,`uri`,`name`,`duration`,`size`,`filePath`,`audioPath`,`resultPath`,`suffix`,`fromTo`,`langTo`,`ext`,`ext1`,`ext2`,`ext3`,`ext4`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Casts the untyped object to DBVideoTrans, so any other type fails with a
      // ClassCastException. Each getter is bound at the position of its column in the SQL above.
      @Override
      public final void d(SqliteStatement stmt, Object object) {
        DBVideoTrans entity = (DBVideoTrans) object;
        // createTime, id, type, status, duration and size go to d() with no null branch. The id
        // goes to position 2, where nullif maps 0 to NULL.
        stmt.d(1, entity.getCreateTime());
        stmt.d(2, entity.getId());
        // Every text field uses this shape: a null value goes to k() with only the position,
        // anything else goes to a() with the value. If a column moves, its index must change in
        // both branches.
        if (entity.getTaskId() == null) {
          stmt.k(3);
        }
        else {
          stmt.a(3, entity.getTaskId());
        }
        stmt.d(4, entity.getType());
        stmt.d(5, entity.getStatus());
        if (entity.getUri() == null) {
          stmt.k(6);
        }
        else {
          stmt.a(6, entity.getUri());
        }
        if (entity.getName() == null) {
          stmt.k(7);
        }
        else {
          stmt.a(7, entity.getName());
        }
        stmt.d(8, entity.getDuration());
        stmt.d(9, entity.getSize());
        if (entity.getFilePath() == null) {
          stmt.k(10);
        }
        else {
          stmt.a(10, entity.getFilePath());
        }
        if (entity.getAudioPath() == null) {
          stmt.k(11);
        }
        else {
          stmt.a(11, entity.getAudioPath());
        }
        if (entity.getResultPath() == null) {
          stmt.k(12);
        }
        else {
          stmt.a(12, entity.getResultPath());
        }
        if (entity.getSuffix() == null) {
          stmt.k(13);
        }
        else {
          stmt.a(13, entity.getSuffix());
        }
        if (entity.getFromTo() == null) {
          stmt.k(14);
        }
        else {
          stmt.a(14, entity.getFromTo());
        }
        if (entity.getLangTo() == null) {
          stmt.k(15);
        }
        else {
          stmt.a(15, entity.getLangTo());
        }
        if (entity.getExt() == null) {
          stmt.k(16);
        }
        else {
          stmt.a(16, entity.getExt());
        }
        if (entity.getExt1() == null) {
          stmt.k(17);
        }
        else {
          stmt.a(17, entity.getExt1());
        }
        if (entity.getExt2() == null) {
          stmt.k(18);
        }
        else {
          stmt.a(18, entity.getExt2());
        }
        if (entity.getExt3() == null) {
          stmt.k(19);
        }
        else {
          stmt.a(19, entity.getExt3());
        }
        // ext4 takes the last placeholder, 20. A new column needs a new position here, in the SQL
        // text, and in all four cursor readers below.
        if (entity.getExt4() == null) {
          stmt.k(20);
        }
        else {
          stmt.a(20, entity.getExt4());
        }
      }
    };
    new DeletionAdapter<DBVideoTrans>(database) {
      @Override
      public final String b() {
        return "DELETE FROM `video_trans` WHERE `id` = ?";
      }
    }

  ;
    this.deleteByIdQuery = new SharedSqliteStatement(database) {
      @Override
      public final String b() {
        return "delete from video_trans where id =?";
      }
    }

  ;
    this.deleteByTypeQuery = new SharedSqliteStatement(database) {
      @Override
      public final String b() {
        return "delete from video_trans where type=?";
      }
    }

  ;
    new SharedSqliteStatement(database) {
      @Override
      public final String b() {
        return "delete from video_trans where status = 1";
      }
    }

  ;
    // The SQL order is taskId, status, id, while updateStatus receives (id, taskId, status). The
    // binds follow the SQL, not the parameter list.
    this.updateTaskStatusQuery = new SharedSqliteStatement(database) {
      @Override
      public final String b() {
        return "UPDATE video_trans set taskId = ?,status = ? where id =?";
      }
    }

  ;
    this.updateStatusQuery = new SharedSqliteStatement(database) {
      @Override
      public final String b() {
        return "UPDATE video_trans set status = ? where id =?";
      }
    }

  ;
    this.updateResultPathQuery = new SharedSqliteStatement(database) {
      @Override
      public final String b() {
        return "UPDATE video_trans set resultPath = ? where id =?";
      }
    }

  ;
  }

  @Override
  public final long insert(DBVideoTrans videoTrans) {
    // c() is called outside the try, so f() does not run if c() itself throws. Once c() returns,
    // f() runs on every path.
    this.database.b();
    this.database.c();
    try {
      // The long that insertAdapter.e gives back is held here and returned unchanged. m() runs
      // only if e() returns normally.
      long result = this.insertAdapter.e(videoTrans);
      this.database.m();
      return result;
    }
    finally {
      // f() runs whether or not e() threw, and it runs after the return value has already been
      // computed.
      this.database.f();
    }
  }

  @Override
  public final void deleteById(long id) {
    this.database.b();
    // The statement comes from the shared deleteByIdQuery. It is bound before c(), so binding
    // happens outside the c()/f() pair.
    SqliteStatement _stmt = this.deleteByIdQuery.a();
    _stmt.d(1, id);
    this.database.c();
    try {
      // If T() throws, m() is skipped, but the finally block still calls f() and then passes the
      // same _stmt to deleteByIdQuery.c(). An id with no matching row deletes nothing.
      _stmt.T();
      this.database.m();
    }
    finally {
      this.database.f();
      // c(_stmt) comes after f() on every path. Keep this order if more steps are added.
      this.deleteByIdQuery.c(_stmt);
    }
  }

  /**
   * Same pattern as deleteById, with type bound at position 1. The WHERE clause matches every row
   * of that type, not just one.
   */
  @Override
  public final void deleteByType(int type) {
    this.database.b();
    SqliteStatement _stmt = this.deleteByTypeQuery.a();
    _stmt.d(1, type);
    this.database.c();
    try {
      _stmt.T();
      this.database.m();
    }
    finally {
      this.database.f();
      this.deleteByTypeQuery.c(_stmt);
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
    SqlQuery _statement = SqlQuery.b(4, _sql);
    _statement.d(1, type);
    // A null filePath is sent to k(2) instead of a(). A non-null filePath is bound with a() at
    // position 2.
    if (filePath == null) {
      _statement.k(2);
    }
    else {
      _statement.a(2, filePath);
    }
    _statement.d(3, size);
    _statement.d(4, duration);
    // Unlike the writers, this read has no c()/m()/f() pair around it; only b() runs before l()
    // produces the cursor.
    this.database.b();
    // Everything after l() returns sits inside the try, so the cursor is closed and u() is called
    // even if a column read throws. If l() itself throws, neither step runs.
    Cursor _cursor = this.database.l(_statement);
    try {
      // Column indices are resolved by name once, before the loop, through CursorUtil.a. Rows are
      // then read by index, so the column order of SELECT * does not matter here.
      int _itemCreateTime = CursorUtil.a(_cursor, "createTime");
      int _itemId = CursorUtil.a(_cursor, "id");
      int _itemTaskId = CursorUtil.a(_cursor, "taskId");
      int _itemType = CursorUtil.a(_cursor, "type");
      int _itemStatus = CursorUtil.a(_cursor, "status");
      int _itemUri = CursorUtil.a(_cursor, "uri");
      int _itemName = CursorUtil.a(_cursor, "name");
      int _itemDuration = CursorUtil.a(_cursor, "duration");
      int _itemSize = CursorUtil.a(_cursor, "size");
      int _itemFilePath = CursorUtil.a(_cursor, "filePath");
      int _itemAudioPath = CursorUtil.a(_cursor, "audioPath");
      int _itemResultPath = CursorUtil.a(_cursor, "resultPath");
      int _itemSuffix = CursorUtil.a(_cursor, "suffix");
      int _itemFromTo = CursorUtil.a(_cursor, "fromTo");
      int _itemLangTo = CursorUtil.a(_cursor, "langTo");
      int _itemExt = CursorUtil.a(_cursor, "ext");
      int _itemExt1 = CursorUtil.a(_cursor, "ext1");
      int _itemExt2 = CursorUtil.a(_cursor, "ext2");
      int _itemExt3 = CursorUtil.a(_cursor, "ext3");
      int _itemExt4 = CursorUtil.a(_cursor, "ext4");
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
      _statement.u();
    }
  }

  @Override
  public final void updateStatus(long id, String taskId, int status) {
    this.database.b();
    SqliteStatement _stmt = this.updateTaskStatusQuery.a();
    // A null taskId goes to k(1) instead of a(1). If no row has the given id, nothing changes.
    if (taskId == null) {
      _stmt.k(1);
    }
    else {
      _stmt.a(1, taskId);
    }
    _stmt.d(2, status);
    _stmt.d(3, id);
    this.database.c();
    try {
      _stmt.T();
      this.database.m();
    }
    finally {
      this.database.f();
      this.updateTaskStatusQuery.c(_stmt);
    }
  }

  /**
   * Writes only the status column. status is bound at position 1 and id at position 2, matching
   * the UPDATE text; no other column is touched.
   */
  @Override
  public final void updateTime(int status, long id) {
    this.database.b();
    SqliteStatement _stmt = this.updateStatusQuery.a();
    _stmt.d(1, status);
    _stmt.d(2, id);
    this.database.c();
    try {
      _stmt.T();
      this.database.m();
    }
    finally {
      this.database.f();
      this.updateStatusQuery.c(_stmt);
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
    SqlQuery _statement = SqlQuery.b(1, _sql);
    // uri goes straight to a(1). Unlike the nullable text binds elsewhere in this class, there is
    // no k() branch here.
    _statement.a(1, uri);
    this.database.b();
    Cursor _cursor = this.database.l(_statement);
    try {
      int _itemCreateTime = CursorUtil.a(_cursor, "createTime");
      int _itemId = CursorUtil.a(_cursor, "id");
      int _itemTaskId = CursorUtil.a(_cursor, "taskId");
      int _itemType = CursorUtil.a(_cursor, "type");
      int _itemStatus = CursorUtil.a(_cursor, "status");
      int _itemUri = CursorUtil.a(_cursor, "uri");
      int _itemName = CursorUtil.a(_cursor, "name");
      int _itemDuration = CursorUtil.a(_cursor, "duration");
      int _itemSize = CursorUtil.a(_cursor, "size");
      int _itemFilePath = CursorUtil.a(_cursor, "filePath");
      int _itemAudioPath = CursorUtil.a(_cursor, "audioPath");
      int _itemResultPath = CursorUtil.a(_cursor, "resultPath");
      int _itemSuffix = CursorUtil.a(_cursor, "suffix");
      int _itemFromTo = CursorUtil.a(_cursor, "fromTo");
      int _itemLangTo = CursorUtil.a(_cursor, "langTo");
      int _itemExt = CursorUtil.a(_cursor, "ext");
      int _itemExt1 = CursorUtil.a(_cursor, "ext1");
      int _itemExt2 = CursorUtil.a(_cursor, "ext2");
      int _itemExt3 = CursorUtil.a(_cursor, "ext3");
      int _itemExt4 = CursorUtil.a(_cursor, "ext4");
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
      _statement.u();
    }
  }

  /**
   * Writes only resultPath for the given id. resultPath is bound at position 1 and id at position
   * 2.
   */
  @Override
  public final void updateName(long id, String resultPath) {
    this.database.b();
    SqliteStatement _stmt = this.updateResultPathQuery.a();
    // A null resultPath goes to k(1). Any other value is bound with a(1).
    if (resultPath == null) {
      _stmt.k(1);
    }
    else {
      _stmt.a(1, resultPath);
    }
    _stmt.d(2, id);
    this.database.c();
    try {
      _stmt.T();
      this.database.m();
    }
    finally {
      this.database.f();
      this.updateResultPathQuery.c(_stmt);
    }
  }

  /**
   * Filters on both uri and type. The SQL binds uri at 1 and type at 2, which is the reverse of
   * the parameter order (type, uri).
   */
  @Override
  public final ArrayList<DBVideoTrans> listByTypeAndLang(int type, String uri) {
    String _sql = "SELECT * FROM video_trans WHERE uri = ? and type =?";
    SqlQuery _statement = SqlQuery.b(2, _sql);
    _statement.a(1, uri);
    _statement.d(2, type);
    this.database.b();
    // As in the other readers, there is no transaction pair here; the cursor is released in the
    // finally block below.
    Cursor _cursor = this.database.l(_statement);
    try {
      int _itemCreateTime = CursorUtil.a(_cursor, "createTime");
      int _itemId = CursorUtil.a(_cursor, "id");
      int _itemTaskId = CursorUtil.a(_cursor, "taskId");
      int _itemType = CursorUtil.a(_cursor, "type");
      int _itemStatus = CursorUtil.a(_cursor, "status");
      int _itemUri = CursorUtil.a(_cursor, "uri");
      int _itemName = CursorUtil.a(_cursor, "name");
      int _itemDuration = CursorUtil.a(_cursor, "duration");
      int _itemSize = CursorUtil.a(_cursor, "size");
      int _itemFilePath = CursorUtil.a(_cursor, "filePath");
      int _itemAudioPath = CursorUtil.a(_cursor, "audioPath");
      int _itemResultPath = CursorUtil.a(_cursor, "resultPath");
      int _itemSuffix = CursorUtil.a(_cursor, "suffix");
      int _itemFromTo = CursorUtil.a(_cursor, "fromTo");
      int _itemLangTo = CursorUtil.a(_cursor, "langTo");
      int _itemExt = CursorUtil.a(_cursor, "ext");
      int _itemExt1 = CursorUtil.a(_cursor, "ext1");
      int _itemExt2 = CursorUtil.a(_cursor, "ext2");
      int _itemExt3 = CursorUtil.a(_cursor, "ext3");
      int _itemExt4 = CursorUtil.a(_cursor, "ext4");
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
      _statement.u();
    }
  }

  @Override
  public final ArrayList<DBVideoTrans> listByType(int type) {
    // This is the only reader with an ORDER BY. Rows come back newest createTime first: rows with
    // createTime 100, 300 and 200 return as 300, 200, 100.
    String _sql = "select * from video_trans where type=? order by createTime desc";
    SqlQuery _statement = SqlQuery.b(1, _sql);
    _statement.d(1, type);
    this.database.b();
    Cursor _cursor = this.database.l(_statement);
    try {
      int _itemCreateTime = CursorUtil.a(_cursor, "createTime");
      int _itemId = CursorUtil.a(_cursor, "id");
      int _itemTaskId = CursorUtil.a(_cursor, "taskId");
      int _itemType = CursorUtil.a(_cursor, "type");
      int _itemStatus = CursorUtil.a(_cursor, "status");
      int _itemUri = CursorUtil.a(_cursor, "uri");
      int _itemName = CursorUtil.a(_cursor, "name");
      int _itemDuration = CursorUtil.a(_cursor, "duration");
      int _itemSize = CursorUtil.a(_cursor, "size");
      int _itemFilePath = CursorUtil.a(_cursor, "filePath");
      int _itemAudioPath = CursorUtil.a(_cursor, "audioPath");
      int _itemResultPath = CursorUtil.a(_cursor, "resultPath");
      int _itemSuffix = CursorUtil.a(_cursor, "suffix");
      int _itemFromTo = CursorUtil.a(_cursor, "fromTo");
      int _itemLangTo = CursorUtil.a(_cursor, "langTo");
      int _itemExt = CursorUtil.a(_cursor, "ext");
      int _itemExt1 = CursorUtil.a(_cursor, "ext1");
      int _itemExt2 = CursorUtil.a(_cursor, "ext2");
      int _itemExt3 = CursorUtil.a(_cursor, "ext3");
      int _itemExt4 = CursorUtil.a(_cursor, "ext4");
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
      _statement.u();
    }
  }
}
