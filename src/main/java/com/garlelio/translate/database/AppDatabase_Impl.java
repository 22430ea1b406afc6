/*
 * Room database implementation for a ten-table SQLite schema. createOpenHelper wraps a
 * SchemaCallback in a SchemaOpenHelper. On a new file the callback creates every table and tags it
 * in room_master_table. On each open it stores the connection and sets up the invalidation
 * tracker's temporary log table once. After migrations it drops leftover sync triggers, and at
 * validation it compares each table against a column spec. createInvalidationTracker names the
 * same ten tables. The DAO accessors share one pattern: a volatile field plus a lock on this, so
 * each accessor builds its DAO once and then returns that instance on every call.
 */
package com.garlelio.translate.database;

import android.database.Cursor;
import android.util.Log;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AudioTransDao;
import unnamed.AudioTransDao2;
import unnamed.ContentDaoImpl;
import unnamed.ConversationTransDaoImpl;
import unnamed.ImageConverDao;
import unnamed.ImageCoverDao;
import unnamed.ImageTransDao;
import unnamed.ImageTransDao2;
import unnamed.RealtimeDao;
import unnamed.RealtimeDaoImpl;
import unnamed.RealvoiceTransDao;
import unnamed.RealvoiceTransDaoImpl;
import unnamed.RecordDao;
import unnamed.TextTransDao;
import unnamed.TextTransDao2;
import unnamed.TransContentDao;
import unnamed.TransTaskDao;
import unnamed.VideoTransDao;
import unnamed.VideoTransDaoImpl;
import unnamed.VideoTransDaoImpl2;

/**
 * Concrete database whose schema knowledge lives in the anonymous SchemaCallback below. Any change
 * to a table has to be made consistently in createAllTables, dropAllTables, onValidateSchema and
 * the table list in createInvalidationTracker, because each of them spells the schema out by hand.
 */
public final class AppDatabase_Impl extends AppDatabase {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Each of these fields caches the single DAO built by the accessor that writes it, and stays
     * null until that accessor first runs; each is named after its accessor. Volatile lets the
     * unlocked null check in each accessor see a fully published instance.
     */
    public volatile AudioTransDao2 _audioTransDao;
    public volatile ImageCoverDao _imageCoverDao;
    public volatile VideoTransDaoImpl2 _videoTransDao;
    public volatile ImageTransDao _imageTransDao;
    public volatile RealtimeDaoImpl _realtimeDao;
    public volatile RealvoiceTransDaoImpl _realVoiceTransDao;
    public volatile VideoTransDaoImpl _transTaskDao;
    public volatile TextTransDao _textTransDao;
    public volatile ContentDaoImpl _imageBjTransDao;
    public volatile ConversationTransDaoImpl _conversationTransDao;

    /**
     * Builds the tracker with this database, two empty maps and the ten table names. The names are
     * given in the same order that createAllTables creates the tables and dropAllTables drops
     * them.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Every table created in createAllTables appears here, and room_master_table does not, so
        // only the ten data tables are passed to the tracker.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "task", "content", "text_trans", "audio_trans", "image_cover", "video_trans", "conversation_trans", "realvoice_trans", "image_trans", "realtime");
    }

    /**
     * Assembles the open-helper chain: the SchemaCallback is wrapped in a SchemaOpenHelper
     * together with two literal strings. That helper becomes the callback of an OpenConfig, and
     * the factory from databaseConfig turns the config into the returned object. Nothing is opened
     * here; the callback methods run later, when the database is actually opened.
     */
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfig) {
        // The anonymous SchemaCallback holds all table-level logic. Its methods reach back into
        // the enclosing instance (callbacks, database, invalidationTracker) through
        // AppDatabase_Impl.this, so they need the outer object to be fully constructed first.
        RoomOpenHelper schemaOpenHelper = new RoomOpenHelper(databaseConfig, new RoomOpenHelper.Delegate(5) { // from class: com.garlelio.translate.database.AppDatabase_Impl.1
            // Runs the CREATE statements for all ten tables and then records an identity string in
            // room_master_table. Every statement uses IF NOT EXISTS, so a table that is already
            // there is left as it is.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(SupportSQLiteDatabase db) {
                // Like most tables here, task has an AUTOINCREMENT integer id primary key and a
                // NOT NULL createTime. Its nullable TEXT columns ext through ext4 appear in every
                // table except realtime.
                db.execSQL("CREATE TABLE IF NOT EXISTS `task` (`createTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `type` INTEGER NOT NULL, `busiType` INTEGER NOT NULL, `from` TEXT, `to` TEXT, `ext` TEXT, `ext1` TEXT, `ext2` TEXT, `ext3` TEXT, `ext4` TEXT)");
                // Here taskId is INTEGER NOT NULL. In video_trans and realtime, taskId is nullable
                // TEXT, so a value read from one of those tables can't be written to content's
                // taskId without conversion.
                db.execSQL("CREATE TABLE IF NOT EXISTS `content` (`createTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskId` INTEGER NOT NULL, `original` TEXT, `trans` TEXT, `ext` TEXT, `ext1` TEXT, `ext2` TEXT, `ext3` TEXT, `ext4` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `text_trans` (`createTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fromSpeak` INTEGER NOT NULL, `toSpeak` INTEGER NOT NULL, `original` TEXT, `result` TEXT, `md5From` TEXT, `md5To` TEXT, `langFrom` TEXT, `ttsLangFrom` TEXT, `langTo` TEXT, `collect` INTEGER NOT NULL, `ext` TEXT, `ext1` TEXT, `ext2` TEXT, `ext3` TEXT, `ext4` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `audio_trans` (`createTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fromSpeak` INTEGER NOT NULL, `toSpeak` INTEGER NOT NULL, `original` TEXT, `result` TEXT, `md5From` TEXT, `md5To` TEXT, `langFrom` TEXT, `ttsLangFrom` TEXT, `langTo` TEXT, `ext` TEXT, `ext1` TEXT, `ext2` TEXT, `ext3` TEXT, `ext4` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `image_cover` (`createTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `images` TEXT, `resultFile` TEXT, `type` INTEGER NOT NULL, `ext` TEXT, `ext1` TEXT, `ext2` TEXT, `ext3` TEXT, `ext4` TEXT)");
                // video_trans has 20 columns. duration and size are NOT NULL integers, so an
                // insert must give them a value even when it is unknown, for example 0.
                db.execSQL("CREATE TABLE IF NOT EXISTS `video_trans` (`createTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskId` TEXT, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `uri` TEXT, `name` TEXT, `duration` INTEGER NOT NULL, `size` INTEGER NOT NULL, `filePath` TEXT, `audioPath` TEXT, `resultPath` TEXT, `suffix` TEXT, `fromTo` TEXT, `langTo` TEXT, `ext` TEXT, `ext1` TEXT, `ext2` TEXT, `ext3` TEXT, `ext4` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `conversation_trans` (`createTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fromSpeak` INTEGER NOT NULL, `toSpeak` INTEGER NOT NULL, `original` TEXT, `result` TEXT, `md5From` TEXT, `md5To` TEXT, `langFrom` TEXT, `ttsLangFrom` TEXT, `langTo` TEXT, `send` INTEGER NOT NULL, `needPlay` INTEGER NOT NULL, `ext` TEXT, `ext1` TEXT, `ext2` TEXT, `ext3` TEXT, `ext4` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `realvoice_trans` (`createTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `original` TEXT, `result` TEXT, `langFrom` TEXT, `langTo` TEXT, `first` INTEGER NOT NULL, `ext` TEXT, `ext1` TEXT, `ext2` TEXT, `ext3` TEXT, `ext4` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `image_trans` (`createTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `type` INTEGER NOT NULL, `from` TEXT, `to` TEXT, `toSpeak` INTEGER NOT NULL, `fromSpeak` INTEGER NOT NULL, `dataPath` TEXT, `srcPath` TEXT, `transPath` TEXT, `toText` TEXT, `fromText` TEXT, `ext` TEXT, `ext1` TEXT, `ext2` TEXT, `ext3` TEXT, `ext4` TEXT)");
                // realtime declares id first and createTime in the middle, and it is the only
                // table without the ext columns. Its 23 columns match the capacity and entries of
                // hashMap10 in onValidateSchema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `realtime` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `originalText` TEXT, `translationText` TEXT, `originalCode` TEXT, `translationCode` TEXT, `fromName` TEXT, `toName` TEXT, `type` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `taskId` TEXT, `otherJson` TEXT, `audioUrl` TEXT, `dataUrl` TEXT, `resultUrl` TEXT, `diarization` INTEGER NOT NULL, `status` INTEGER NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `reason` TEXT, `dataServerUrl` TEXT, `summaryUrl` TEXT)");
                // room_master_table is created here but is not in dropAllTables and not in the
                // tracker's table list, so it lasts through a drop of the data tables.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps exactly one row, so running this again
                // overwrites the stored string instead of adding a row. The string is the same
                // literal passed as the first string argument to the SchemaOpenHelper constructor.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e9529092aec386b50bd141ceff243b91')");
            }

            // Drops the ten data tables in the same order they are created. IF EXISTS keeps a
            // partly created or already empty database from making a statement fail.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `task`");
                db.execSQL("DROP TABLE IF EXISTS `content`");
                db.execSQL("DROP TABLE IF EXISTS `text_trans`");
                db.execSQL("DROP TABLE IF EXISTS `audio_trans`");
                db.execSQL("DROP TABLE IF EXISTS `image_cover`");
                db.execSQL("DROP TABLE IF EXISTS `video_trans`");
                db.execSQL("DROP TABLE IF EXISTS `conversation_trans`");
                db.execSQL("DROP TABLE IF EXISTS `realvoice_trans`");
                db.execSQL("DROP TABLE IF EXISTS `image_trans`");
                db.execSQL("DROP TABLE IF EXISTS `realtime`");
                List<? extends AppDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).getClass();
                    }
                }
            }

            // Forwards onCreate to every registered AppDatabase.Callback, in list order. A null
            // callbacks list means no callbacks were registered, and nothing is called.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onCreate(SupportSQLiteDatabase db) {
                List<? extends AppDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            // Runs on every open. It stores the connection in the database field first, so later
            // work on the outer object can use it, and then prepares the invalidation tracker.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(SupportSQLiteDatabase db) {
                AppDatabase_Impl.this.mDatabase = db;
                // Room's invalidation tracker keeps its set-up state private, so its own
                // internalInit does the set-up here, under the tracker's lock and only once per
                // tracker ("Invalidation tracker is initialized twice :/." is logged otherwise): it
                // sets temp_store = MEMORY and recursive_triggers, creates the TEMP table
                // room_table_modification_log(table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT
                // NULL DEFAULT 0), syncs the triggers and compiles the statement
                // "UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1 "
                // that clears the flags.
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<? extends AppDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).getClass();
                    }
                }
            }

            // Nothing needs to happen before a migration.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPreMigrate(SupportSQLiteDatabase db) {
            }

            // After a migration, this removes every trigger whose name starts with
            // room_fts_content_sync_ and leaves all other triggers alone. For example, a trigger
            // named room_fts_content_sync_x_BEFORE_UPDATE would be dropped, while one named
            // my_trigger would stay.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPostMigrate(SupportSQLiteDatabase db) {
                ArrayList<String> arrayList = new ArrayList();
                // The names are read from sqlite_master, the catalogue SQLite keeps of schema
                // objects, filtered to rows of type trigger.
                Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
                // All names are collected into the list, and the cursor is closed in finally
                // before any DROP runs. No schema change is made while a cursor over sqlite_master
                // is still open, and the cursor is released even if reading a row throws.
                try {
                    while (cursor.moveToNext()) {
                        arrayList.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                }
                for (String str : arrayList) {
                    if (str.startsWith("room_fts_content_sync_")) {
                        // IF EXISTS makes the drop harmless if the trigger has already gone by the
                        // time it is reached.
                        db.execSQL("DROP TRIGGER IF EXISTS ".concat(str));
                    }
                }
            }

            // Checks the ten tables in a fixed order: task, content, text_trans, audio_trans,
            // image_cover, video_trans, conversation_trans, realvoice_trans, image_trans,
            // realtime. For each table it builds the expected TableSpec, reads the real one with
            // TableSpec.read and compares them with equals. It returns at the first mismatch, so
            // if both task and content differ, only task is reported.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The initial capacity equals the table's column count. task has 12 columns, from
                // createTime through ext4, and each map below is sized the same way for its own
                // table.
                HashMap hashMap = new HashMap(12);
                // The third argument is true exactly where createAllTables declares NOT NULL. The
                // fourth argument is 1 only for id, the PRIMARY KEY column, and 0 elsewhere. The
                // type strings must match the CREATE statement, such as INTEGER or TEXT.
                hashMap.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                hashMap.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                hashMap.put("busiType", new TableInfo.Column("busiType", "INTEGER", true, 0, null, 1));
                hashMap.put("from", new TableInfo.Column("from", "TEXT", false, 0, null, 1));
                hashMap.put("to", new TableInfo.Column("to", "TEXT", false, 0, null, 1));
                hashMap.put("ext", new TableInfo.Column("ext", "TEXT", false, 0, null, 1));
                hashMap.put("ext1", new TableInfo.Column("ext1", "TEXT", false, 0, null, 1));
                hashMap.put("ext2", new TableInfo.Column("ext2", "TEXT", false, 0, null, 1));
                hashMap.put("ext3", new TableInfo.Column("ext3", "TEXT", false, 0, null, 1));
                hashMap.put("ext4", new TableInfo.Column("ext4", "TEXT", false, 0, null, 1));
                // The expected spec is named task, holds the column map, and has both extra sets
                // empty.
                TableInfo tableSpec = new TableInfo("task", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(db, "task");
                // When the specs differ, the returned message names the table and its entity
                // class, then prints the expected spec after Expected: and the spec read from disk
                // after Found:, so both can be compared from the log.
                if (!tableSpec.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "task(com.garlelio.translate.database.entity.DBTransTask).\n Expected:\n" + tableSpec + "\n Found:\n" + read);
                }
                // Ten columns for content. taskId here is INTEGER NOT NULL, so its spec uses true
                // and INTEGER, unlike the TEXT taskId specs for video_trans and realtime further
                // down.
                HashMap hashMap2 = new HashMap(10);
                hashMap2.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("taskId", new TableInfo.Column("taskId", "INTEGER", true, 0, null, 1));
                hashMap2.put("original", new TableInfo.Column("original", "TEXT", false, 0, null, 1));
                hashMap2.put("trans", new TableInfo.Column("trans", "TEXT", false, 0, null, 1));
                hashMap2.put("ext", new TableInfo.Column("ext", "TEXT", false, 0, null, 1));
                hashMap2.put("ext1", new TableInfo.Column("ext1", "TEXT", false, 0, null, 1));
                hashMap2.put("ext2", new TableInfo.Column("ext2", "TEXT", false, 0, null, 1));
                hashMap2.put("ext3", new TableInfo.Column("ext3", "TEXT", false, 0, null, 1));
                hashMap2.put("ext4", new TableInfo.Column("ext4", "TEXT", false, 0, null, 1));
                TableInfo tableSpec2 = new TableInfo("content", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo read2 = TableInfo.read(db, "content");
                if (!tableSpec2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, "content(com.garlelio.translate.database.entity.DBTransContent).\n Expected:\n" + tableSpec2 + "\n Found:\n" + read2);
                }
                // Seventeen columns for text_trans. It is the only table here with collect, a NOT
                // NULL integer.
                HashMap hashMap3 = new HashMap(17);
                hashMap3.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                hashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap3.put("fromSpeak", new TableInfo.Column("fromSpeak", "INTEGER", true, 0, null, 1));
                hashMap3.put("toSpeak", new TableInfo.Column("toSpeak", "INTEGER", true, 0, null, 1));
                hashMap3.put("original", new TableInfo.Column("original", "TEXT", false, 0, null, 1));
                hashMap3.put("result", new TableInfo.Column("result", "TEXT", false, 0, null, 1));
                hashMap3.put("md5From", new TableInfo.Column("md5From", "TEXT", false, 0, null, 1));
                hashMap3.put("md5To", new TableInfo.Column("md5To", "TEXT", false, 0, null, 1));
                hashMap3.put("langFrom", new TableInfo.Column("langFrom", "TEXT", false, 0, null, 1));
                hashMap3.put("ttsLangFrom", new TableInfo.Column("ttsLangFrom", "TEXT", false, 0, null, 1));
                hashMap3.put("langTo", new TableInfo.Column("langTo", "TEXT", false, 0, null, 1));
                hashMap3.put("collect", new TableInfo.Column("collect", "INTEGER", true, 0, null, 1));
                hashMap3.put("ext", new TableInfo.Column("ext", "TEXT", false, 0, null, 1));
                hashMap3.put("ext1", new TableInfo.Column("ext1", "TEXT", false, 0, null, 1));
                hashMap3.put("ext2", new TableInfo.Column("ext2", "TEXT", false, 0, null, 1));
                hashMap3.put("ext3", new TableInfo.Column("ext3", "TEXT", false, 0, null, 1));
                hashMap3.put("ext4", new TableInfo.Column("ext4", "TEXT", false, 0, null, 1));
                TableInfo tableSpec3 = new TableInfo("text_trans", hashMap3, new HashSet(0), new HashSet(0));
                TableInfo read3 = TableInfo.read(db, "text_trans");
                if (!tableSpec3.equals(read3)) {
                    return new RoomOpenHelper.ValidationResult(false, "text_trans(com.garlelio.translate.database.entity.DBTextTrans).\n Expected:\n" + tableSpec3 + "\n Found:\n" + read3);
                }
                // Sixteen columns for audio_trans: the same set as text_trans but without collect.
                HashMap hashMap4 = new HashMap(16);
                hashMap4.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                hashMap4.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap4.put("fromSpeak", new TableInfo.Column("fromSpeak", "INTEGER", true, 0, null, 1));
                hashMap4.put("toSpeak", new TableInfo.Column("toSpeak", "INTEGER", true, 0, null, 1));
                hashMap4.put("original", new TableInfo.Column("original", "TEXT", false, 0, null, 1));
                hashMap4.put("result", new TableInfo.Column("result", "TEXT", false, 0, null, 1));
                hashMap4.put("md5From", new TableInfo.Column("md5From", "TEXT", false, 0, null, 1));
                hashMap4.put("md5To", new TableInfo.Column("md5To", "TEXT", false, 0, null, 1));
                hashMap4.put("langFrom", new TableInfo.Column("langFrom", "TEXT", false, 0, null, 1));
                hashMap4.put("ttsLangFrom", new TableInfo.Column("ttsLangFrom", "TEXT", false, 0, null, 1));
                hashMap4.put("langTo", new TableInfo.Column("langTo", "TEXT", false, 0, null, 1));
                hashMap4.put("ext", new TableInfo.Column("ext", "TEXT", false, 0, null, 1));
                hashMap4.put("ext1", new TableInfo.Column("ext1", "TEXT", false, 0, null, 1));
                hashMap4.put("ext2", new TableInfo.Column("ext2", "TEXT", false, 0, null, 1));
                hashMap4.put("ext3", new TableInfo.Column("ext3", "TEXT", false, 0, null, 1));
                hashMap4.put("ext4", new TableInfo.Column("ext4", "TEXT", false, 0, null, 1));
                TableInfo tableSpec4 = new TableInfo("audio_trans", hashMap4, new HashSet(0), new HashSet(0));
                TableInfo read4 = TableInfo.read(db, "audio_trans");
                if (!tableSpec4.equals(read4)) {
                    return new RoomOpenHelper.ValidationResult(false, "audio_trans(com.garlelio.translate.database.entity.DBAudioTrans).\n Expected:\n" + tableSpec4 + "\n Found:\n" + read4);
                }
                // Eleven columns for image_cover. Its error message uses the entity name exactly
                // as written in the string.
                HashMap hashMap5 = new HashMap(11);
                hashMap5.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                hashMap5.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap5.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                hashMap5.put("images", new TableInfo.Column("images", "TEXT", false, 0, null, 1));
                hashMap5.put("resultFile", new TableInfo.Column("resultFile", "TEXT", false, 0, null, 1));
                hashMap5.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                hashMap5.put("ext", new TableInfo.Column("ext", "TEXT", false, 0, null, 1));
                hashMap5.put("ext1", new TableInfo.Column("ext1", "TEXT", false, 0, null, 1));
                hashMap5.put("ext2", new TableInfo.Column("ext2", "TEXT", false, 0, null, 1));
                hashMap5.put("ext3", new TableInfo.Column("ext3", "TEXT", false, 0, null, 1));
                hashMap5.put("ext4", new TableInfo.Column("ext4", "TEXT", false, 0, null, 1));
                TableInfo tableSpec5 = new TableInfo("image_cover", hashMap5, new HashSet(0), new HashSet(0));
                TableInfo read5 = TableInfo.read(db, "image_cover");
                if (!tableSpec5.equals(read5)) {
                    return new RoomOpenHelper.ValidationResult(false, "image_cover(com.garlelio.translate.database.entity.DBImageConver).\n Expected:\n" + tableSpec5 + "\n Found:\n" + read5);
                }
                // Twenty columns for video_trans. taskId is nullable TEXT here, with notNull
                // false, in line with its CREATE statement.
                HashMap hashMap6 = new HashMap(20);
                hashMap6.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                hashMap6.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap6.put("taskId", new TableInfo.Column("taskId", "TEXT", false, 0, null, 1));
                hashMap6.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                hashMap6.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                hashMap6.put("uri", new TableInfo.Column("uri", "TEXT", false, 0, null, 1));
                hashMap6.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                hashMap6.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                hashMap6.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                hashMap6.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, 1));
                hashMap6.put("audioPath", new TableInfo.Column("audioPath", "TEXT", false, 0, null, 1));
                hashMap6.put("resultPath", new TableInfo.Column("resultPath", "TEXT", false, 0, null, 1));
                hashMap6.put("suffix", new TableInfo.Column("suffix", "TEXT", false, 0, null, 1));
                hashMap6.put("fromTo", new TableInfo.Column("fromTo", "TEXT", false, 0, null, 1));
                hashMap6.put("langTo", new TableInfo.Column("langTo", "TEXT", false, 0, null, 1));
                hashMap6.put("ext", new TableInfo.Column("ext", "TEXT", false, 0, null, 1));
                hashMap6.put("ext1", new TableInfo.Column("ext1", "TEXT", false, 0, null, 1));
                hashMap6.put("ext2", new TableInfo.Column("ext2", "TEXT", false, 0, null, 1));
                hashMap6.put("ext3", new TableInfo.Column("ext3", "TEXT", false, 0, null, 1));
                hashMap6.put("ext4", new TableInfo.Column("ext4", "TEXT", false, 0, null, 1));
                TableInfo tableSpec6 = new TableInfo("video_trans", hashMap6, new HashSet(0), new HashSet(0));
                TableInfo read6 = TableInfo.read(db, "video_trans");
                if (!tableSpec6.equals(read6)) {
                    return new RoomOpenHelper.ValidationResult(false, "video_trans(com.garlelio.translate.database.entity.DBVideoTrans).\n Expected:\n" + tableSpec6 + "\n Found:\n" + read6);
                }
                // Eighteen columns for conversation_trans: the sixteen audio_trans columns plus
                // the NOT NULL integers send and needPlay.
                HashMap hashMap7 = new HashMap(18);
                hashMap7.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                hashMap7.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap7.put("fromSpeak", new TableInfo.Column("fromSpeak", "INTEGER", true, 0, null, 1));
                hashMap7.put("toSpeak", new TableInfo.Column("toSpeak", "INTEGER", true, 0, null, 1));
                hashMap7.put("original", new TableInfo.Column("original", "TEXT", false, 0, null, 1));
                hashMap7.put("result", new TableInfo.Column("result", "TEXT", false, 0, null, 1));
                hashMap7.put("md5From", new TableInfo.Column("md5From", "TEXT", false, 0, null, 1));
                hashMap7.put("md5To", new TableInfo.Column("md5To", "TEXT", false, 0, null, 1));
                hashMap7.put("langFrom", new TableInfo.Column("langFrom", "TEXT", false, 0, null, 1));
                hashMap7.put("ttsLangFrom", new TableInfo.Column("ttsLangFrom", "TEXT", false, 0, null, 1));
                hashMap7.put("langTo", new TableInfo.Column("langTo", "TEXT", false, 0, null, 1));
                hashMap7.put("send", new TableInfo.Column("send", "INTEGER", true, 0, null, 1));
                hashMap7.put("needPlay", new TableInfo.Column("needPlay", "INTEGER", true, 0, null, 1));
                hashMap7.put("ext", new TableInfo.Column("ext", "TEXT", false, 0, null, 1));
                hashMap7.put("ext1", new TableInfo.Column("ext1", "TEXT", false, 0, null, 1));
                hashMap7.put("ext2", new TableInfo.Column("ext2", "TEXT", false, 0, null, 1));
                hashMap7.put("ext3", new TableInfo.Column("ext3", "TEXT", false, 0, null, 1));
                hashMap7.put("ext4", new TableInfo.Column("ext4", "TEXT", false, 0, null, 1));
                TableInfo tableSpec7 = new TableInfo("conversation_trans", hashMap7, new HashSet(0), new HashSet(0));
                TableInfo read7 = TableInfo.read(db, "conversation_trans");
                if (!tableSpec7.equals(read7)) {
                    return new RoomOpenHelper.ValidationResult(false, "conversation_trans(com.garlelio.translate.database.entity.DBConversationTrans).\n Expected:\n" + tableSpec7 + "\n Found:\n" + read7);
                }
                // Twelve columns for realvoice_trans, including the NOT NULL integer first.
                HashMap hashMap8 = new HashMap(12);
                hashMap8.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                hashMap8.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap8.put("original", new TableInfo.Column("original", "TEXT", false, 0, null, 1));
                hashMap8.put("result", new TableInfo.Column("result", "TEXT", false, 0, null, 1));
                hashMap8.put("langFrom", new TableInfo.Column("langFrom", "TEXT", false, 0, null, 1));
                hashMap8.put("langTo", new TableInfo.Column("langTo", "TEXT", false, 0, null, 1));
                hashMap8.put("first", new TableInfo.Column("first", "INTEGER", true, 0, null, 1));
                hashMap8.put("ext", new TableInfo.Column("ext", "TEXT", false, 0, null, 1));
                hashMap8.put("ext1", new TableInfo.Column("ext1", "TEXT", false, 0, null, 1));
                hashMap8.put("ext2", new TableInfo.Column("ext2", "TEXT", false, 0, null, 1));
                hashMap8.put("ext3", new TableInfo.Column("ext3", "TEXT", false, 0, null, 1));
                hashMap8.put("ext4", new TableInfo.Column("ext4", "TEXT", false, 0, null, 1));
                TableInfo tableSpec8 = new TableInfo("realvoice_trans", hashMap8, new HashSet(0), new HashSet(0));
                TableInfo read8 = TableInfo.read(db, "realvoice_trans");
                if (!tableSpec8.equals(read8)) {
                    return new RoomOpenHelper.ValidationResult(false, "realvoice_trans(com.garlelio.translate.database.entity.DBRealvoiceTrans).\n Expected:\n" + tableSpec8 + "\n Found:\n" + read8);
                }
                // Eighteen columns for image_trans. The puts add toSpeak before fromSpeak,
                // following the column order of its CREATE statement.
                HashMap hashMap9 = new HashMap(18);
                hashMap9.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                hashMap9.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap9.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                hashMap9.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                hashMap9.put("from", new TableInfo.Column("from", "TEXT", false, 0, null, 1));
                hashMap9.put("to", new TableInfo.Column("to", "TEXT", false, 0, null, 1));
                hashMap9.put("toSpeak", new TableInfo.Column("toSpeak", "INTEGER", true, 0, null, 1));
                hashMap9.put("fromSpeak", new TableInfo.Column("fromSpeak", "INTEGER", true, 0, null, 1));
                hashMap9.put("dataPath", new TableInfo.Column("dataPath", "TEXT", false, 0, null, 1));
                hashMap9.put("srcPath", new TableInfo.Column("srcPath", "TEXT", false, 0, null, 1));
                hashMap9.put("transPath", new TableInfo.Column("transPath", "TEXT", false, 0, null, 1));
                hashMap9.put("toText", new TableInfo.Column("toText", "TEXT", false, 0, null, 1));
                hashMap9.put("fromText", new TableInfo.Column("fromText", "TEXT", false, 0, null, 1));
                hashMap9.put("ext", new TableInfo.Column("ext", "TEXT", false, 0, null, 1));
                hashMap9.put("ext1", new TableInfo.Column("ext1", "TEXT", false, 0, null, 1));
                hashMap9.put("ext2", new TableInfo.Column("ext2", "TEXT", false, 0, null, 1));
                hashMap9.put("ext3", new TableInfo.Column("ext3", "TEXT", false, 0, null, 1));
                hashMap9.put("ext4", new TableInfo.Column("ext4", "TEXT", false, 0, null, 1));
                TableInfo tableSpec9 = new TableInfo("image_trans", hashMap9, new HashSet(0), new HashSet(0));
                TableInfo read9 = TableInfo.read(db, "image_trans");
                if (!tableSpec9.equals(read9)) {
                    return new RoomOpenHelper.ValidationResult(false, "image_trans(com.garlelio.translate.database.entity.DBImageBjTransRecord).\n Expected:\n" + tableSpec9 + "\n Found:\n" + read9);
                }
                // Twenty-three columns for realtime, with no ext columns. Its NOT NULL integers
                // are type, createTime, diarization, status, start, end and duration.
                HashMap hashMap10 = new HashMap(23);
                hashMap10.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap10.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                hashMap10.put("originalText", new TableInfo.Column("originalText", "TEXT", false, 0, null, 1));
                hashMap10.put("translationText", new TableInfo.Column("translationText", "TEXT", false, 0, null, 1));
                hashMap10.put("originalCode", new TableInfo.Column("originalCode", "TEXT", false, 0, null, 1));
                hashMap10.put("translationCode", new TableInfo.Column("translationCode", "TEXT", false, 0, null, 1));
                hashMap10.put("fromName", new TableInfo.Column("fromName", "TEXT", false, 0, null, 1));
                hashMap10.put("toName", new TableInfo.Column("toName", "TEXT", false, 0, null, 1));
                hashMap10.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                hashMap10.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                hashMap10.put("taskId", new TableInfo.Column("taskId", "TEXT", false, 0, null, 1));
                hashMap10.put("otherJson", new TableInfo.Column("otherJson", "TEXT", false, 0, null, 1));
                hashMap10.put("audioUrl", new TableInfo.Column("audioUrl", "TEXT", false, 0, null, 1));
                hashMap10.put("dataUrl", new TableInfo.Column("dataUrl", "TEXT", false, 0, null, 1));
                hashMap10.put("resultUrl", new TableInfo.Column("resultUrl", "TEXT", false, 0, null, 1));
                hashMap10.put("diarization", new TableInfo.Column("diarization", "INTEGER", true, 0, null, 1));
                hashMap10.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                hashMap10.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
                hashMap10.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, 1));
                hashMap10.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                hashMap10.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, 1));
                hashMap10.put("dataServerUrl", new TableInfo.Column("dataServerUrl", "TEXT", false, 0, null, 1));
                hashMap10.put("summaryUrl", new TableInfo.Column("summaryUrl", "TEXT", false, 0, null, 1));
                TableInfo tableSpec10 = new TableInfo("realtime", hashMap10, new HashSet(0), new HashSet(0));
                TableInfo read10 = TableInfo.read(db, "realtime");
                if (!tableSpec10.equals(read10)) {
                    return new RoomOpenHelper.ValidationResult(false, "realtime(com.garlelio.translate.database.entity.DBRealtime).\n Expected:\n" + tableSpec10 + "\n Found:\n" + read10);
                }
                // A successful result is returned only after all ten tables have matched their
                // expected specs, and it carries no message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "e9529092aec386b50bd141ceff243b91", "92dd3ef188625f0124da817d15d96975");
        // The builder takes the context, name and factory from databaseConfig, so the file that is
        // opened and the factory that opens it are both chosen by the caller. This class supplies
        // only the schema callback.
        SupportSQLiteOpenHelper.Configuration.Builder builder = new SupportSQLiteOpenHelper.Configuration.Builder(databaseConfig.context);
        builder.name(databaseConfig.name);
        builder.callback(schemaOpenHelper);
        return databaseConfig.sqliteOpenHelperFactory.create(builder.build());
    }

    /**
     * Returns one AudioTransDao2 per database. The first check reads the volatile field without a
     * lock, so calls after the first one skip synchronization. When the field is still null, the
     * lock on this and a second null check make sure that if threads A and B both see null, only A
     * builds the DAO and B returns that same instance. The local copy is taken while the lock is
     * held, and that copy is what gets returned.
     */
    @Override // unnamed.AppDatabase
    public final AudioTransDao audioTransDao() {
        AudioTransDao2 audioTransDao2;
        if (this._audioTransDao != null) {
            return this._audioTransDao;
        }
        synchronized (this) {
            if (this._audioTransDao == null) {
                this._audioTransDao = new AudioTransDao2(this);
            }
            audioTransDao2 = this._audioTransDao;
        }
        return audioTransDao2;
    }

    /**
     * Empties the ten data tables in one transaction with foreign keys deferred, then checkpoints
     * the WAL and vacuums the file when no transaction is open, as RoomDatabase requires of every
     * database. room_master_table keeps its identity row.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `task`");
            _db.execSQL("DELETE FROM `content`");
            _db.execSQL("DELETE FROM `text_trans`");
            _db.execSQL("DELETE FROM `audio_trans`");
            _db.execSQL("DELETE FROM `image_cover`");
            _db.execSQL("DELETE FROM `video_trans`");
            _db.execSQL("DELETE FROM `conversation_trans`");
            _db.execSQL("DELETE FROM `realvoice_trans`");
            _db.execSQL("DELETE FROM `image_trans`");
            _db.execSQL("DELETE FROM `realtime`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Returns an empty list, so this class supplies no automatic migrations.
     */
    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    /**
     * A new, empty set each call: no AutoMigrationSpec classes are required.
     */
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * Maps each of ten DAO types to an empty list, meaning none of them needs a type converter. A
     * new map is built on every call.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(TransTaskDao.class, Collections.emptyList());
        hashMap.put(TransContentDao.class, Collections.emptyList());
        hashMap.put(ImageTransDao2.class, Collections.emptyList());
        hashMap.put(AudioTransDao.class, Collections.emptyList());
        hashMap.put(ImageConverDao.class, Collections.emptyList());
        hashMap.put(VideoTransDao.class, Collections.emptyList());
        hashMap.put(TextTransDao2.class, Collections.emptyList());
        hashMap.put(RealvoiceTransDao.class, Collections.emptyList());
        hashMap.put(RecordDao.class, Collections.emptyList());
        hashMap.put(RealtimeDao.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * Builds and caches a ContentDaoImpl in the _imageBjTransDao field and returns it as a
     * TransContentDao. It uses the same double-checked locking as audioTransDao.
     */
    @Override // unnamed.AppDatabase
    public final TransContentDao imageBjTransDao() {
        ContentDaoImpl contentDaoImpl;
        if (this._imageBjTransDao != null) {
            return this._imageBjTransDao;
        }
        synchronized (this) {
            if (this._imageBjTransDao == null) {
                this._imageBjTransDao = new ContentDaoImpl(this);
            }
            contentDaoImpl = this._imageBjTransDao;
        }
        return contentDaoImpl;
    }

    /**
     * Builds and caches a ConversationTransDaoImpl in the _conversationTransDao field and returns it
     * as a TextTransDao2. Only one instance is made, however many threads race on the first call.
     */
    @Override // unnamed.AppDatabase
    public final TextTransDao2 conversationTransDao() {
        ConversationTransDaoImpl conversationTransDaoImpl;
        if (this._conversationTransDao != null) {
            return this._conversationTransDao;
        }
        synchronized (this) {
            if (this._conversationTransDao == null) {
                this._conversationTransDao = new ConversationTransDaoImpl(this);
            }
            conversationTransDaoImpl = this._conversationTransDao;
        }
        return conversationTransDaoImpl;
    }

    /**
     * Builds and caches an ImageCoverDao in the _imageCoverDao field and returns it as an
     * ImageConverDao, using the same lazy, locked set-up.
     */
    @Override // unnamed.AppDatabase
    public final ImageConverDao imageCoverDao() {
        ImageCoverDao imageCoverDaoImpl;
        if (this._imageCoverDao != null) {
            return this._imageCoverDao;
        }
        synchronized (this) {
            if (this._imageCoverDao == null) {
                this._imageCoverDao = new ImageCoverDao(this);
            }
            imageCoverDaoImpl = this._imageCoverDao;
        }
        return imageCoverDaoImpl;
    }

    /**
     * Builds and caches an ImageTransDao in the _imageTransDao field and returns it as a RecordDao.
     * The lock is this, the same object used by every other accessor, so first calls to different
     * accessors also wait on each other.
     */
    @Override // unnamed.AppDatabase
    public final RecordDao imageTransDao() {
        ImageTransDao imageTransDaoImpl;
        if (this._imageTransDao != null) {
            return this._imageTransDao;
        }
        synchronized (this) {
            if (this._imageTransDao == null) {
                this._imageTransDao = new ImageTransDao(this);
            }
            imageTransDaoImpl = this._imageTransDao;
        }
        return imageTransDaoImpl;
    }

    /**
     * Builds and caches a RealvoiceTransDaoImpl in the _realVoiceTransDao field and returns it as a
     * RealvoiceTransDao. Once the field is set, later calls return it without taking the lock.
     */
    @Override // unnamed.AppDatabase
    public final RealvoiceTransDao realVoiceTransDao() {
        RealvoiceTransDaoImpl realvoiceTransDaoImpl;
        if (this._realVoiceTransDao != null) {
            return this._realVoiceTransDao;
        }
        synchronized (this) {
            if (this._realVoiceTransDao == null) {
                this._realVoiceTransDao = new RealvoiceTransDaoImpl(this);
            }
            realvoiceTransDaoImpl = this._realVoiceTransDao;
        }
        return realvoiceTransDaoImpl;
    }

    /**
     * Builds and caches a RealtimeDaoImpl in the _realtimeDao field and returns it as a
     * RealtimeDao, using the same double-checked pattern.
     */
    @Override // unnamed.AppDatabase
    public final RealtimeDao realtimeDao() {
        RealtimeDaoImpl realtimeDaoImpl;
        if (this._realtimeDao != null) {
            return this._realtimeDao;
        }
        synchronized (this) {
            if (this._realtimeDao == null) {
                this._realtimeDao = new RealtimeDaoImpl(this);
            }
            realtimeDaoImpl = this._realtimeDao;
        }
        return realtimeDaoImpl;
    }

    /**
     * Builds and caches a VideoTransDaoImpl in the _transTaskDao field and returns it as a
     * TransTaskDao. The instance is created under the lock only if the field is still null there.
     */
    @Override // unnamed.AppDatabase
    public final TransTaskDao transTaskDao() {
        VideoTransDaoImpl videoTransDaoImpl;
        if (this._transTaskDao != null) {
            return this._transTaskDao;
        }
        synchronized (this) {
            if (this._transTaskDao == null) {
                this._transTaskDao = new VideoTransDaoImpl(this);
            }
            videoTransDaoImpl = this._transTaskDao;
        }
        return videoTransDaoImpl;
    }

    /**
     * Builds and caches a TextTransDao in the _textTransDao field and returns it as an
     * ImageTransDao2. Every later call returns the same instance.
     */
    @Override // unnamed.AppDatabase
    public final ImageTransDao2 textTransDao() {
        TextTransDao textTransDaoImpl;
        if (this._textTransDao != null) {
            return this._textTransDao;
        }
        synchronized (this) {
            if (this._textTransDao == null) {
                this._textTransDao = new TextTransDao(this);
            }
            textTransDaoImpl = this._textTransDao;
        }
        return textTransDaoImpl;
    }

    /**
     * Builds and caches a VideoTransDaoImpl2 in the _videoTransDao field and returns it as a
     * VideoTransDao. The instance is passed this database and is built at most once.
     */
    @Override // unnamed.AppDatabase
    public final VideoTransDao videoTransDao() {
        VideoTransDaoImpl2 videoTransDaoImpl2;
        if (this._videoTransDao != null) {
            return this._videoTransDao;
        }
        synchronized (this) {
            if (this._videoTransDao == null) {
                this._videoTransDao = new VideoTransDaoImpl2(this);
            }
            videoTransDaoImpl2 = this._videoTransDao;
        }
        return videoTransDaoImpl2;
    }
}
