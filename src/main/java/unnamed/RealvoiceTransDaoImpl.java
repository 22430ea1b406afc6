/*
 * Reads and writes realvoice_trans rows as DBRealvoiceTrans objects, in the manner of the other
 * DAO implementations here: an upsert adapter and shared statements built once, each write in its
 * own transaction, each read mapping every column by name. getByType and getPage read pages like
 * AudioTransDao2 does: the newest rows by createTime, and the rows before a given id.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlelio.translate.database.AppDatabase;
import com.garlelio.translate.database.entity.DBRealvoiceTrans;

import java.util.ArrayList;

public final class RealvoiceTransDaoImpl implements RealvoiceTransDao {
    public final AppDatabase database;
    /**
     * Builds the upsert statement once and binds one DBRealvoiceTrans to its twelve placeholders.
     */
    public final EntityInsertionAdapter<DBRealvoiceTrans> insertAdapter;
    /**
     * Shared compiled statement that empties the table.
     */
    public final SharedSQLiteStatement clearAllStatement;

    public RealvoiceTransDaoImpl(AppDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<DBRealvoiceTrans>(database) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a new entity gets a generated key.
                return "INSERT OR REPLACE INTO `realvoice_trans` (`createTime`,`id`,`original`,`result`,`langFrom`,`langTo`,`first`,`ext`,`ext1`,`ext2`,`ext3`,`ext4`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DBRealvoiceTrans entity) {
                statement.bindLong(1, entity.getCreateTime());
                statement.bindLong(2, entity.getId());
                bindText(statement, 3, entity.getOriginal());
                bindText(statement, 4, entity.getResult());
                bindText(statement, 5, entity.getLangFrom());
                bindText(statement, 6, entity.getLangTo());
                statement.bindLong(7, entity.getFirst());
                bindText(statement, 8, entity.getExt());
                bindText(statement, 9, entity.getExt1());
                bindText(statement, 10, entity.getExt2());
                bindText(statement, 11, entity.getExt3());
                bindText(statement, 12, entity.getExt4());
            }
        };
        this.clearAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from realvoice_trans";
            }
        };
    }

    /**
     * A null text is stored as SQL NULL.
     */
    static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public long insert(DBRealvoiceTrans record) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long rowId = this.insertAdapter.insertAndReturnId(record);
            this.database.setTransactionSuccessful();
            return rowId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void clearAll() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.clearAllStatement.acquire();
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearAllStatement.release(stmt);
        }
    }

    /**
     * Every row, oldest first, as the export writes them.
     */
    @Override
    public ArrayList<DBRealvoiceTrans> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM realvoice_trans ORDER BY id", 0);
        return read(query);
    }

    /**
     * The newest rows by createTime; the argument is the page size.
     */
    @Override
    public ArrayList<DBRealvoiceTrans> getByType(int limit) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM realvoice_trans ORDER by createTime desc LIMIT ? OFFSET ?", 2);
        query.bindLong(1, limit);
        query.bindLong(2, 0);
        return read(query);
    }

    /**
     * Up to limit rows whose id is below lastId, largest id first, so passing the smallest id of a
     * page as the next lastId goes on without repeats.
     */
    @Override
    public ArrayList<DBRealvoiceTrans> getPage(int limit, long lastId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM realvoice_trans WHERE id < ? ORDER BY id DESC LIMIT ?", 2);
        query.bindLong(1, lastId);
        query.bindLong(2, limit);
        return read(query);
    }

    /**
     * Runs the query and maps each row by column name; the cursor is closed and the query
     * released whether the mapping returns or throws.
     */
    private ArrayList<DBRealvoiceTrans> read(RoomSQLiteQuery query) {
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(query);
        try {
            int createTime = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int original = CursorUtil.getColumnIndexOrThrow(cursor, "original");
            int result = CursorUtil.getColumnIndexOrThrow(cursor, "result");
            int langFrom = CursorUtil.getColumnIndexOrThrow(cursor, "langFrom");
            int langTo = CursorUtil.getColumnIndexOrThrow(cursor, "langTo");
            int first = CursorUtil.getColumnIndexOrThrow(cursor, "first");
            int ext = CursorUtil.getColumnIndexOrThrow(cursor, "ext");
            int ext1 = CursorUtil.getColumnIndexOrThrow(cursor, "ext1");
            int ext2 = CursorUtil.getColumnIndexOrThrow(cursor, "ext2");
            int ext3 = CursorUtil.getColumnIndexOrThrow(cursor, "ext3");
            int ext4 = CursorUtil.getColumnIndexOrThrow(cursor, "ext4");
            ArrayList<DBRealvoiceTrans> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                DBRealvoiceTrans item = new DBRealvoiceTrans();
                item.setCreateTime(cursor.getLong(createTime));
                item.setId(cursor.getLong(id));
                item.setOriginal(cursor.isNull(original) ? null : cursor.getString(original));
                item.setResult(cursor.isNull(result) ? null : cursor.getString(result));
                item.setLangFrom(cursor.isNull(langFrom) ? null : cursor.getString(langFrom));
                item.setLangTo(cursor.isNull(langTo) ? null : cursor.getString(langTo));
                item.setFirst(cursor.getInt(first));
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
