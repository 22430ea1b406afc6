/*
 * Reads and writes audio_trans rows as DBAudioTrans objects, using the database's transaction and
 * statement helpers. The constructor prepares an upsert adapter and two reusable delete
 * statements. Insert and both deletes each run inside their own transaction, while the two readers
 * map every column of a query result by name into new entities. The deletes borrow a shared
 * compiled statement and return it in a finally block. The readers close their cursor and release
 * their query object whether the mapping succeeds or throws.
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

import com.garlelio.translate.database.entity.DBAudioTrans;

import java.util.ArrayList;

public final class AudioTransDao2 implements AudioTransDao {
    /**
     * Builds the upsert statement once and binds one DBAudioTrans to its sixteen placeholders.
     */
    public final EntityInsertionAdapter insertAdapter;
    /**
     * Shared compiled statement that deletes one row by id; each acquire is paired with a release.
     */
    public final SharedSQLiteStatement deleteByIdStatement;
    /**
     * Shared compiled statement that empties the table.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    public final AppDatabase database;

    public AudioTransDao2(AppDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // INSERT OR REPLACE overwrites any existing row that conflicts on a unique key.
                // nullif turns an id of 0 into NULL, so an entity with no id yet is not stored
                // under 0.
                return "INSERT OR REPLACE INTO `audio_trans` (`createTime`,`id`,`fromSpeak`,`toSpeak`,`original`,`result`,`md5From`,`md5To`,`langFrom`,`ttsLangFrom`,`langTo`,`ext`,`ext1`,`ext2`,`ext3`,`ext4`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object obj) {
                DBAudioTrans dBAudioTrans = (DBAudioTrans) obj;
                statement.bindLong(1, dBAudioTrans.getCreateTime());
                // Placeholder positions must match the column list in createQuery: createTime is 1
                // and id is 2, and the other columns follow in declared order up to ext4 at 16.
                statement.bindLong(2, dBAudioTrans.getId());
                statement.bindLong(3, (long) dBAudioTrans.getFromSpeak());
                statement.bindLong(4, (long) dBAudioTrans.getToSpeak());
                // Each nullable text column is bound as NULL when its getter returns null, so a
                // missing value is stored as SQL NULL.
                if (dBAudioTrans.getOriginal() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, dBAudioTrans.getOriginal());
                }
                if (dBAudioTrans.getResult() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, dBAudioTrans.getResult());
                }
                if (dBAudioTrans.getMd5From() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, dBAudioTrans.getMd5From());
                }
                if (dBAudioTrans.getMd5To() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, dBAudioTrans.getMd5To());
                }
                if (dBAudioTrans.getLangFrom() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, dBAudioTrans.getLangFrom());
                }
                if (dBAudioTrans.getTtsLangFrom() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, dBAudioTrans.getTtsLangFrom());
                }
                if (dBAudioTrans.getLangTo() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, dBAudioTrans.getLangTo());
                }
                if (dBAudioTrans.getExt() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, dBAudioTrans.getExt());
                }
                if (dBAudioTrans.getExt1() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, dBAudioTrans.getExt1());
                }
                if (dBAudioTrans.getExt2() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, dBAudioTrans.getExt2());
                }
                if (dBAudioTrans.getExt3() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, dBAudioTrans.getExt3());
                }
                if (dBAudioTrans.getExt4() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, dBAudioTrans.getExt4());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<DBAudioTrans>(database) {
            @Override
            public final String createQuery() {
                return "DELETE FROM `audio_trans` WHERE `id` = ?";
            }

            // Binds the row id to the single placeholder of the DELETE above.
            @Override
            public void bind(SupportSQLiteStatement statement, DBAudioTrans entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "delete from audio_trans where id =?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public final String createQuery() {
                return "delete from audio_trans";
            }
        };
    }

    @Override
    public final long insert(DBAudioTrans audioTrans) {
        AppDatabase db = this.database;
        // The check runs before the transaction opens, so a call from a disallowed context throws
        // without touching the database.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Returns the row id the insert produced. If it throws, setTransactionSuccessful is
            // skipped and endTransaction rolls the insert back.
            long insertAndReturnId = this.insertAdapter.insertAndReturnId(audioTrans);
            db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final void deleteById(long id) {
        AppDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement statementHolder = this.deleteByIdStatement;
        // The shared statement is bound before the transaction opens and released in finally after
        // endTransaction, so a failing delete still returns it.
        SupportSQLiteStatement acquire = statementHolder.acquire();
        acquire.bindLong(1, id);
        db.beginTransaction();
        try {
            // Deleting an id that has no row changes nothing and is not an error; the affected-row
            // count is discarded.
            acquire.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            statementHolder.release(acquire);
        }
    }

    @Override
    public final void deleteAll() {
        AppDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement statementHolder = this.deleteAllStatement;
        SupportSQLiteStatement acquire = statementHolder.acquire();
        db.beginTransaction();
        try {
            // Removes every row; the count of deleted rows is discarded.
            acquire.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            statementHolder.release(acquire);
        }
    }

    @Override
    public final ArrayList getAudioTrans(int limit) {
        int columnIndexOrThrow;
        int columnIndexOrThrow2;
        int columnIndexOrThrow3;
        int columnIndexOrThrow4;
        int columnIndexOrThrow5;
        int columnIndexOrThrow6;
        int columnIndexOrThrow7;
        int columnIndexOrThrow8;
        int columnIndexOrThrow9;
        int columnIndexOrThrow10;
        int columnIndexOrThrow11;
        int columnIndexOrThrow12;
        int columnIndexOrThrow13;
        int columnIndexOrThrow14;
        int columnIndexOrThrow15;
        ArrayList arrayList;
        // Takes two placeholders, the row limit and an offset that is always 0, so the result is
        // the newest rows by createTime; a limit of 20 gives the 20 rows with the largest
        // createTime.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM audio_trans ORDER by createTime desc LIMIT ? OFFSET ?", 2);
        // A negative limit means no limit in SQLite, and 0 yields an empty list.
        acquire.bindLong(1, (long) limit);
        acquire.bindLong(2, 0);
        AppDatabase appDatabase = this.database;
        appDatabase.assertNotSuspendingTransaction();
        // The read runs without a transaction of its own.
        Cursor query = appDatabase.query(acquire);
        try {
            // Column positions are looked up once by name because the query selects *; a missing
            // column throws before any row is read.
            columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "createTime");
            columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "id");
            columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "fromSpeak");
            columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "toSpeak");
            columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "original");
            columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "result");
            columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "md5From");
            columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "md5To");
            columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "langFrom");
            columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "ttsLangFrom");
            columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "langTo");
            columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "ext");
            columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "ext1");
            columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "ext2");
            columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "ext3");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "ext4");
            // getCount sizes the list to the result, so the list never has to grow while it fills.
            ArrayList arrayList2 = new ArrayList(query.getCount());
            while (true) {
                arrayList = arrayList2;
                // A result with no rows ends the loop at once and returns an empty list, never
                // null.
                if (!query.moveToNext()) {
                    break;
                }
                DBAudioTrans dBAudioTrans = new DBAudioTrans();
                // Numeric columns are read directly, so a NULL there comes back as 0; only the
                // text columns check isNull and keep null.
                dBAudioTrans.setCreateTime(query.getLong(columnIndexOrThrow));
                dBAudioTrans.setId(query.getLong(columnIndexOrThrow2));
                // fromSpeak and toSpeak are ints in the entity, widened to long when inserted and
                // read back with getInt.
                dBAudioTrans.setFromSpeak(query.getInt(columnIndexOrThrow3));
                dBAudioTrans.setToSpeak(query.getInt(columnIndexOrThrow4));
                dBAudioTrans.setOriginal(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                dBAudioTrans.setResult(query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6));
                dBAudioTrans.setMd5From(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
                dBAudioTrans.setMd5To(query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8));
                dBAudioTrans.setLangFrom(query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9));
                dBAudioTrans.setTtsLangFrom(query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10));
                dBAudioTrans.setLangTo(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                dBAudioTrans.setExt(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12));
                dBAudioTrans.setExt1(query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13));
                dBAudioTrans.setExt2(query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14));
                dBAudioTrans.setExt3(query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15));
                dBAudioTrans.setExt4(query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16));
                // Both list variables point to the same list; these reassignments only carry it
                // through the loop.
                arrayList2 = arrayList;
                arrayList2.add(dBAudioTrans);
            }
            // Closing and releasing happen here on success and in the catch on failure, so neither
            // the cursor nor the query object is left held.
            query.close();
            acquire.release();
            return arrayList;
        } catch (Throwable th) {
            query.close();
            acquire.release();
            throw th;
        }
    }

    @Override
    public final ArrayList getAudioTransByPage(int limit, long lastId) {
        int columnIndexOrThrow;
        int columnIndexOrThrow2;
        int columnIndexOrThrow3;
        int columnIndexOrThrow4;
        int columnIndexOrThrow5;
        int columnIndexOrThrow6;
        int columnIndexOrThrow7;
        int columnIndexOrThrow8;
        int columnIndexOrThrow9;
        int columnIndexOrThrow10;
        int columnIndexOrThrow11;
        int columnIndexOrThrow12;
        int columnIndexOrThrow13;
        int columnIndexOrThrow14;
        int columnIndexOrThrow15;
        ArrayList arrayList;
        // Keyset paging returns rows with an id below lastId, highest id first. With ids 1 to 10,
        // limit 3 and lastId 8 it returns 7, 6, 5, and passing 5 next returns 4, 3, 2. A lastId
        // above every stored id returns the first page.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM audio_trans WHERE id < ? ORDER BY id DESC LIMIT ?", 2);
        acquire.bindLong(1, lastId);
        acquire.bindLong(2, limit);
        AppDatabase appDatabase = this.database;
        appDatabase.assertNotSuspendingTransaction();
        // Unlike getAudioTrans, this orders by id rather than createTime, so the two methods can
        // list rows in different orders when times and ids disagree.
        Cursor query = appDatabase.query(acquire);
        try {
            columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "createTime");
            columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "id");
            columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "fromSpeak");
            columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "toSpeak");
            columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "original");
            columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "result");
            columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "md5From");
            columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "md5To");
            columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "langFrom");
            columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "ttsLangFrom");
            columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "langTo");
            columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "ext");
            columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "ext1");
            columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "ext2");
            columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "ext3");
            // Column lookup and row mapping match getAudioTrans: text columns keep null and
            // numeric columns are read directly.
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "ext4");
            ArrayList arrayList2 = new ArrayList(query.getCount());
            while (true) {
                arrayList = arrayList2;
                // When no id is below lastId, the loop ends at once and an empty list is returned.
                if (!query.moveToNext()) {
                    break;
                }
                DBAudioTrans dBAudioTrans = new DBAudioTrans();
                dBAudioTrans.setCreateTime(query.getLong(columnIndexOrThrow));
                dBAudioTrans.setId(query.getLong(columnIndexOrThrow2));
                dBAudioTrans.setFromSpeak(query.getInt(columnIndexOrThrow3));
                dBAudioTrans.setToSpeak(query.getInt(columnIndexOrThrow4));
                dBAudioTrans.setOriginal(query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5));
                dBAudioTrans.setResult(query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6));
                dBAudioTrans.setMd5From(query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7));
                dBAudioTrans.setMd5To(query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8));
                dBAudioTrans.setLangFrom(query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9));
                dBAudioTrans.setTtsLangFrom(query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10));
                dBAudioTrans.setLangTo(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                dBAudioTrans.setExt(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12));
                dBAudioTrans.setExt1(query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13));
                dBAudioTrans.setExt2(query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14));
                dBAudioTrans.setExt3(query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15));
                dBAudioTrans.setExt4(query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16));
                arrayList2 = arrayList;
                arrayList2.add(dBAudioTrans);
            }
            // Uses the same cleanup on both paths as getAudioTrans.
            query.close();
            acquire.release();
            return arrayList;
        } catch (Throwable th) {
            query.close();
            acquire.release();
            throw th;
        }
    }
}
