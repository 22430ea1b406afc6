/*
 * Stores image_cover rows. insert writes every column of a DBImageConver inside a transaction,
 * getAll reads the rows back newest first, and two delete methods remove one row by id or all
 * rows. The delete statements are shared, so each call acquires one, binds it, runs it in a
 * transaction and releases it. Every method checks that it is off the main thread before the
 * database runs the statement.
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

import com.garlelio.translate.database.entity.DBImageConver;

import java.util.ArrayList;

public final class ImageCoverDao implements ImageConverDao {
    public final AppDatabase database;
    public final EntityInsertionAdapter insertionAdapter;
    public final SharedSQLiteStatement deleteAllAdapter;
    public final SharedSQLiteStatement deleteByIdAdapter;

    public ImageCoverDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        // INSERT OR REPLACE overwrites a row that conflicts on an existing key, and nullif binds
        // an id of 0 as NULL, so an entity without an id does not store 0.
        this.insertionAdapter = new EntityInsertionAdapter(appDatabase) {

            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `image_cover` (`createTime`,`id`,`name`,`images`,`resultFile`,`type`,`ext`,`ext1`,`ext2`,`ext3`,`ext4`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                // Placeholder numbers follow the column list in createQuery, from 1 for createTime
                // to 11 for ext4; reordering either side shifts every value.
                DBImageConver value = (DBImageConver) entity;
                statement.bindLong(1, value.getCreateTime());
                statement.bindLong(2, value.getId());
                // Nullable strings are bound as SQL NULL instead of being passed to bindString.
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                if (value.getImages() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getImages());
                }
                if (value.getResultFile() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getResultFile());
                }
                // type, like createTime and id, comes from a number getter, so it is always bound
                // without a null check.
                statement.bindLong(6, value.getType());
                if (value.getExt() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getExt());
                }
                if (value.getExt1() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getExt1());
                }
                if (value.getExt2() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getExt2());
                }
                if (value.getExt3() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getExt3());
                }
                if (value.getExt4() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getExt4());
                }
            }

        };
        new EntityDeletionOrUpdateAdapter<DBImageConver>(appDatabase) {

            @Override
            public final String createQuery() {
                return "DELETE FROM `image_cover` WHERE `id` = ?";
            }

            // Binds the row id to the single placeholder of the DELETE above.
            @Override
            public void bind(SupportSQLiteStatement statement, DBImageConver entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        // Each use acquires this statement and releases it afterwards, as deleteAll does.
        this.deleteAllAdapter = new SharedSQLiteStatement(appDatabase) {
            @Override
            public final String createQuery() {
                String sql = "delete from image_cover";
                return sql;
            }
        };
        this.deleteByIdAdapter = new SharedSQLiteStatement(appDatabase) {
            @Override
            public final String createQuery() {
                String sql = "delete from image_cover where id =?";
                return sql;
            }
        };
    }

    @Override
    public final void deleteById(long id) {
        // Checked before acquiring, so a main-thread call fails without holding a statement.
        this.database.assertNotMainThread();
        SupportSQLiteStatement acquire = this.deleteByIdAdapter.acquire();
        // Bound before the transaction starts; index 1 is the only placeholder.
        acquire.bindLong(1, id);
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // Marking success before endTransaction commits the delete; if executeUpdateDelete
            // throws, this step is skipped and the transaction ends unmarked.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released in finally so the shared statement is returned even when the delete fails.
            this.deleteByIdAdapter.release(acquire);
        }
    }

    @Override
    public final void deleteAll() {
        this.database.assertNotMainThread();
        SupportSQLiteStatement acquire = this.deleteAllAdapter.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllAdapter.release(acquire);
        }
    }

    @Override
    public final ArrayList getAll() {
        // No bind arguments are needed, since the query has no placeholders.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from image_cover order by createTime desc", 0);
        this.database.assertNotMainThread();
        Cursor query =  this.database.query(acquire);
        try {
            // Columns are looked up by name, so select * may return them in any order; a missing
            // column throws before any row is read.
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "createTime");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "images");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "resultFile");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "type");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "ext");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "ext1");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "ext2");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "ext3");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "ext4");
            // Sized to the row count up front, so the list does not grow inside the loop.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                DBImageConver dBImageConver = new DBImageConver();
                dBImageConver.setCreateTime(query.getLong(columnIndexOrThrow3));
                dBImageConver.setId(query.getLong(columnIndexOrThrow4));
                // isNull keeps SQL NULL as a Java null in the entity.
                dBImageConver.setName(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                dBImageConver.setImages(query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6));
                dBImageConver.setResultFile(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
                dBImageConver.setType(query.getInt(columnIndexOrThrow8));
                dBImageConver.setExt(query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9));
                dBImageConver.setExt1(query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10));
                dBImageConver.setExt2(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                dBImageConver.setExt3(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12));
                dBImageConver.setExt4(query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13));
                arrayList.add(dBImageConver);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released even if reading a row throws.
            query.close();
            acquire.release();
        }
    }

    @Override
    public final long insert(DBImageConver imageCover) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The id returned by insertAndReturnId for the written row is what the caller
            // receives.
            long e = this.insertionAdapter.insertAndReturnId(imageCover);
            // Success is marked only when insertion did not throw; otherwise endTransaction runs
            // with the transaction unmarked.
            this.database.setTransactionSuccessful();
            return e;
        } finally {
            this.database.endTransaction();
        }
    }
}
