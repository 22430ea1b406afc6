/*
 * Reads and writes task rows as DBTransTask objects (the headers of saved voice, image and photo
 * translations whose texts sit in the content table), in the manner of the other DAO
 * implementations here: an upsert adapter and a shared delete statement built once, each write in
 * its own transaction, the read mapping every column by name.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlelio.translate.database.AppDatabase;
import com.garlelio.translate.database.entity.DBTransTask;

import java.util.ArrayList;

public final class VideoTransDaoImpl implements TransTaskDao {
    public final AppDatabase database;
    /**
     * Builds the upsert statement once and binds one DBTransTask to its twelve placeholders.
     */
    public final EntityInsertionAdapter<DBTransTask> insertAdapter;
    /**
     * Shared compiled statement that deletes one task by id.
     */
    public final SharedSQLiteStatement deleteByIdStatement;

    public VideoTransDaoImpl(AppDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<DBTransTask>(database) {
            @Override
            public String createQuery() {
                // `from` and `to` stay backquoted because both are SQL keywords; nullif turns an
                // id of 0 into NULL, so a new task gets a generated key.
                return "INSERT OR REPLACE INTO `task` (`createTime`,`id`,`name`,`type`,`busiType`,`from`,`to`,`ext`,`ext1`,`ext2`,`ext3`,`ext4`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DBTransTask entity) {
                statement.bindLong(1, entity.getCreateTime());
                statement.bindLong(2, entity.getId());
                RealvoiceTransDaoImpl.bindText(statement, 3, entity.getName());
                statement.bindLong(4, entity.getType());
                statement.bindLong(5, entity.getBusiType());
                RealvoiceTransDaoImpl.bindText(statement, 6, entity.getFrom());
                RealvoiceTransDaoImpl.bindText(statement, 7, entity.getTo());
                RealvoiceTransDaoImpl.bindText(statement, 8, entity.getExt());
                RealvoiceTransDaoImpl.bindText(statement, 9, entity.getExt1());
                RealvoiceTransDaoImpl.bindText(statement, 10, entity.getExt2());
                RealvoiceTransDaoImpl.bindText(statement, 11, entity.getExt3());
                RealvoiceTransDaoImpl.bindText(statement, 12, entity.getExt4());
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from task where id =?";
            }
        };
    }

    /**
     * Returns the new row id, which the task's content rows take as their taskId.
     */
    @Override
    public long insertTask(DBTransTask task) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long rowId = this.insertAdapter.insertAndReturnId(task);
            this.database.setTransactionSuccessful();
            return rowId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteTask(long taskId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.deleteByIdStatement.acquire();
        stmt.bindLong(1, taskId);
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByIdStatement.release(stmt);
        }
    }

    /**
     * Every task, newest first.
     */
    @Override
    public ArrayList<DBTransTask> getAllTasks() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM task ORDER BY createTime desc", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query);
        try {
            int createTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int type = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int busiType = CursorUtil.getColumnIndexOrThrow(cursor, "busiType");
            int from = CursorUtil.getColumnIndexOrThrow(cursor, "from");
            int to = CursorUtil.getColumnIndexOrThrow(cursor, "to");
            int ext = CursorUtil.getColumnIndexOrThrow(cursor, "ext");
            int ext1 = CursorUtil.getColumnIndexOrThrow(cursor, "ext1");
            int ext2 = CursorUtil.getColumnIndexOrThrow(cursor, "ext2");
            int ext3 = CursorUtil.getColumnIndexOrThrow(cursor, "ext3");
            int ext4 = CursorUtil.getColumnIndexOrThrow(cursor, "ext4");
            ArrayList<DBTransTask> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                DBTransTask item = new DBTransTask();
                item.setCreateTime(cursor.getLong(createTime));
                item.setId(cursor.getLong(id));
                item.setName(cursor.isNull(name) ? null : cursor.getString(name));
                item.setType(cursor.getInt(type));
                item.setBusiType(cursor.getInt(busiType));
                item.setFrom(cursor.isNull(from) ? null : cursor.getString(from));
                item.setTo(cursor.isNull(to) ? null : cursor.getString(to));
                item.setExt(cursor.isNull(ext) ? null : cursor.getString(ext));
                item.setExt1(cursor.isNull(ext1) ? null : cursor.getString(ext1));
                item.setExt2(cursor.isNull(ext2) ? null : cursor.getString(ext2));
                item.setExt3(cursor.isNull(ext3) ? null : cursor.getString(ext3));
                item.setExt4(cursor.isNull(ext4) ? null : cursor.getString(ext4));
                list.add(item);
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
