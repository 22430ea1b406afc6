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
import unnamed.AutoMigration;
import unnamed.AutoMigrationSpec;
import unnamed.ContentDaoImpl;
import unnamed.ConversationTransDaoImpl;
import unnamed.DatabaseConfig;
import unnamed.ImageConverDao;
import unnamed.ImageCoverDao;
import unnamed.ImageTransDao;
import unnamed.ImageTransDao2;
import unnamed.OpenHelperFactory;
import unnamed.RealtimeDao;
import unnamed.RealtimeDaoImpl;
import unnamed.RealvoiceTransDao;
import unnamed.RealvoiceTransDaoImpl;
import unnamed.RecordDao;
import unnamed.SchemaOpenHelper;
import unnamed.SqliteDb;
import unnamed.TableSpec;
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
     * null until that accessor first runs. The field's declared type, not its name, shows which
     * implementation it holds; for example, imageTransDao holds a RealtimeDaoImpl. Volatile lets
     * the unlocked null check in each accessor see a fully published instance.
     */
    public volatile AudioTransDao2 audioTransDao;
    public volatile ImageCoverDao conversationTransDao;
    public volatile VideoTransDaoImpl2 imageBjTransDao;
    public volatile ImageTransDao imageCoverDao;
    public volatile RealtimeDaoImpl imageTransDao;
    public volatile VideoTransDaoImpl realVoiceTransDao;
    public volatile RealvoiceTransDaoImpl realtimeDao;
    public volatile TextTransDao textTransDao;
    public volatile ContentDaoImpl transTaskDao;
    public volatile ConversationTransDaoImpl videoTransDao;

    /**
     * Builds the tracker with this database, two empty maps and the ten table names. The names are
     * given in the same order that createAllTables creates the tables and dropAllTables drops
     * them.
     */
    @Override
    public final androidx.room.c createInvalidationTracker() {
        // Every table created in createAllTables appears here, and room_master_table does not, so
        // only the ten data tables are passed to the tracker.
        return new androidx.room.c(this, new HashMap(0), new HashMap(0), "task", "content", "text_trans", "audio_trans", "image_cover", "video_trans", "conversation_trans", "realvoice_trans", "image_trans", "realtime");
    }

    /**
     * Assembles the open-helper chain: the SchemaCallback is wrapped in a SchemaOpenHelper
     * together with two literal strings. That helper becomes the callback of an OpenConfig, and
     * the factory from databaseConfig turns the config into the returned object. Nothing is opened
     * here; the callback methods run later, when the database is actually opened.
     */
    @Override
    public final OpenHelperFactory createOpenHelper(DatabaseConfig databaseConfig) {
        // The anonymous SchemaCallback holds all table-level logic. Its methods reach back into
        // the enclosing instance (callbacks, database, invalidationTracker) through
        // AppDatabase_Impl.this, so they need the outer object to be fully constructed first.
        SchemaOpenHelper schemaOpenHelper = new SchemaOpenHelper(databaseConfig, new SchemaOpenHelper.SchemaCallback(5) { // from class: com.garlelio.translate.database.AppDatabase_Impl.1
            // Runs the CREATE statements for all ten tables and then records an identity string in
            // room_master_table. Every statement uses IF NOT EXISTS, so a table that is already
            // there is left as it is.
            @Override // unnamed.SchemaOpenHelper.SchemaCallback
            public final void createAllTables(SqliteDb db) {
                // Like most tables here, task has an AUTOINCREMENT integer id primary key and a
                // NOT NULL createTime. Its nullable TEXT columns ext through ext4 appear in every
                // table except realtime.
                db.execSql("CREATE TABLE IF NOT EXISTS `task` (`createTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `type` INTEGER NOT NULL, `busiType` INTEGER NOT NULL, `from` TEXT, `to` TEXT, `ext` TEXT, `ext1` TEXT, `ext2` TEXT, `ext3` TEXT, `ext4` TEXT)");
                // Here taskId is INTEGER NOT NULL. In video_trans and realtime, taskId is nullable
                // TEXT, so a value read from one of those tables can't be written to content's
                // taskId without conversion.
                db.execSql("CREATE TABLE IF NOT EXISTS `content` (`createTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskId` INTEGER NOT NULL, `original` TEXT, `trans` TEXT, `ext` TEXT, `ext1` TEXT, `ext2` TEXT, `ext3` TEXT, `ext4` TEXT)");
                db.execSql("CREATE TABLE IF NOT EXISTS `text_trans` (`createTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fromSpeak` INTEGER NOT NULL, `toSpeak` INTEGER NOT NULL, `original` TEXT, `result` TEXT, `md5From` TEXT, `md5To` TEXT, `langFrom` TEXT, `ttsLangFrom` TEXT, `langTo` TEXT, `collect` INTEGER NOT NULL, `ext` TEXT, `ext1` TEXT, `ext2` TEXT, `ext3` TEXT, `ext4` TEXT)");
                db.execSql("CREATE TABLE IF NOT EXISTS `audio_trans` (`createTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fromSpeak` INTEGER NOT NULL, `toSpeak` INTEGER NOT NULL, `original` TEXT, `result` TEXT, `md5From` TEXT, `md5To` TEXT, `langFrom` TEXT, `ttsLangFrom` TEXT, `langTo` TEXT, `ext` TEXT, `ext1` TEXT, `ext2` TEXT, `ext3` TEXT, `ext4` TEXT)");
                db.execSql("CREATE TABLE IF NOT EXISTS `image_cover` (`createTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `images` TEXT, `resultFile` TEXT, `type` INTEGER NOT NULL, `ext` TEXT, `ext1` TEXT, `ext2` TEXT, `ext3` TEXT, `ext4` TEXT)");
                // video_trans has 20 columns. duration and size are NOT NULL integers, so an
                // insert must give them a value even when it is unknown, for example 0.
                db.execSql("CREATE TABLE IF NOT EXISTS `video_trans` (`createTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskId` TEXT, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `uri` TEXT, `name` TEXT, `duration` INTEGER NOT NULL, `size` INTEGER NOT NULL, `filePath` TEXT, `audioPath` TEXT, `resultPath` TEXT, `suffix` TEXT, `fromTo` TEXT, `langTo` TEXT, `ext` TEXT, `ext1` TEXT, `ext2` TEXT, `ext3` TEXT, `ext4` TEXT)");
                db.execSql("CREATE TABLE IF NOT EXISTS `conversation_trans` (`createTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fromSpeak` INTEGER NOT NULL, `toSpeak` INTEGER NOT NULL, `original` TEXT, `result` TEXT, `md5From` TEXT, `md5To` TEXT, `langFrom` TEXT, `ttsLangFrom` TEXT, `langTo` TEXT, `send` INTEGER NOT NULL, `needPlay` INTEGER NOT NULL, `ext` TEXT, `ext1` TEXT, `ext2` TEXT, `ext3` TEXT, `ext4` TEXT)");
                db.execSql("CREATE TABLE IF NOT EXISTS `realvoice_trans` (`createTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `original` TEXT, `result` TEXT, `langFrom` TEXT, `langTo` TEXT, `first` INTEGER NOT NULL, `ext` TEXT, `ext1` TEXT, `ext2` TEXT, `ext3` TEXT, `ext4` TEXT)");
                db.execSql("CREATE TABLE IF NOT EXISTS `image_trans` (`createTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `type` INTEGER NOT NULL, `from` TEXT, `to` TEXT, `toSpeak` INTEGER NOT NULL, `fromSpeak` INTEGER NOT NULL, `dataPath` TEXT, `srcPath` TEXT, `transPath` TEXT, `toText` TEXT, `fromText` TEXT, `ext` TEXT, `ext1` TEXT, `ext2` TEXT, `ext3` TEXT, `ext4` TEXT)");
                // realtime declares id first and createTime in the middle, and it is the only
                // table without the ext columns. Its 23 columns match the capacity and entries of
                // hashMap10 in onValidateSchema.
                db.execSql("CREATE TABLE IF NOT EXISTS `realtime` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `originalText` TEXT, `translationText` TEXT, `originalCode` TEXT, `translationCode` TEXT, `fromName` TEXT, `toName` TEXT, `type` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `taskId` TEXT, `otherJson` TEXT, `audioUrl` TEXT, `dataUrl` TEXT, `resultUrl` TEXT, `diarization` INTEGER NOT NULL, `status` INTEGER NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `reason` TEXT, `dataServerUrl` TEXT, `summaryUrl` TEXT)");
                // room_master_table is created here but is not in dropAllTables and not in the
                // tracker's table list, so it lasts through a drop of the data tables.
                db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps exactly one row, so running this again
                // overwrites the stored string instead of adding a row. The string is the same
                // literal passed as the first string argument to the SchemaOpenHelper constructor.
                db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e9529092aec386b50bd141ceff243b91')");
            }

            // Drops the ten data tables in the same order they are created. IF EXISTS keeps a
            // partly created or already empty database from making a statement fail.
            @Override // unnamed.SchemaOpenHelper.SchemaCallback
            public final void dropAllTables(SqliteDb db) {
                db.execSql("DROP TABLE IF EXISTS `task`");
                db.execSql("DROP TABLE IF EXISTS `content`");
                db.execSql("DROP TABLE IF EXISTS `text_trans`");
                db.execSql("DROP TABLE IF EXISTS `audio_trans`");
                db.execSql("DROP TABLE IF EXISTS `image_cover`");
                db.execSql("DROP TABLE IF EXISTS `video_trans`");
                db.execSql("DROP TABLE IF EXISTS `conversation_trans`");
                db.execSql("DROP TABLE IF EXISTS `realvoice_trans`");
                db.execSql("DROP TABLE IF EXISTS `image_trans`");
                db.execSql("DROP TABLE IF EXISTS `realtime`");
                List<AppDatabase.Callback> list = AppDatabase_Impl.this.callbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.callbacks.get(i).getClass();
                    }
                }
            }

            // Forwards onCreate to every registered AppDatabase.Callback, in list order. A null
            // callbacks list means no callbacks were registered, and nothing is called.
            @Override // unnamed.SchemaOpenHelper.SchemaCallback
            public final void onCreate(SqliteDb db) {
                List<AppDatabase.Callback> list = AppDatabase_Impl.this.callbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.callbacks.get(i).onCreate(db);
                    }
                }
            }

            // Runs on every open. It stores the connection in the database field first, so later
            // work on the outer object can use it, and then prepares the invalidation tracker.
            @Override // unnamed.SchemaOpenHelper.SchemaCallback
            public final void onOpen(SqliteDb db) {
                AppDatabase_Impl.this.database = db;
                final androidx.room.c tracker = AppDatabase_Impl.this.invalidationTracker;
                // The tracker object itself is the lock, so two connections opening at the same
                // time can't both run the set-up block for one tracker.
                synchronized (tracker) {
                    // The set-up branch runs only while tracker.g is false, and that flag is set
                    // true only at the very end. A second successful open on the same tracker
                    // therefore just logs an error and leaves the existing temp table and
                    // statement in place.
                    if (tracker.g) {
                        Log.e("ROOM", "Invalidation tracker is initialized twice :/.");
                    } else {
                        // temp_store = MEMORY makes the TEMP table created next live in memory
                        // rather than in a temp file. recursive_triggers is switched on for this
                        // connection before the tracker's own set-up call.
                        db.execSql("PRAGMA temp_store = MEMORY;");
                        db.execSql("PRAGMA recursive_triggers='ON';");
                        // The log table has one row per table_id, with an invalidated flag that
                        // defaults to 0. It is a TEMP table, so it belongs to this connection and
                        // has to be recreated on each fresh connection, which is why it is built
                        // in onOpen and not in createAllTables.
                        db.execSql("CREATE TEMP TABLE room_table_modification_log(table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
                        tracker.d(db);
                        // The statement that clears every set invalidated flag back to 0 is
                        // compiled once here and kept in tracker.h for reuse, rather than being
                        // parsed each time it is needed.
                        tracker.h = db.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1 ");
                        // The flag is set last. If any statement above throws, g stays false and
                        // the next onOpen tries the whole set-up again.
                        tracker.g = true;
                    }
                }
                List<AppDatabase.Callback> list = AppDatabase_Impl.this.callbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.callbacks.get(i).getClass();
                    }
                }
            }

            // Nothing needs to happen before a migration.
            @Override // unnamed.SchemaOpenHelper.SchemaCallback
            public final void onPreMigrate() {
            }

            // After a migration, this removes every trigger whose name starts with
            // room_fts_content_sync_ and leaves all other triggers alone. For example, a trigger
            // named room_fts_content_sync_x_BEFORE_UPDATE would be dropped, while one named
            // my_trigger would stay.
            @Override // unnamed.SchemaOpenHelper.SchemaCallback
            public final void onPostMigrate(SqliteDb db) {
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
                        db.execSql("DROP TRIGGER IF EXISTS ".concat(str));
                    }
                }
            }

            // Checks the ten tables in a fixed order: task, content, text_trans, audio_trans,
            // image_cover, video_trans, conversation_trans, realvoice_trans, image_trans,
            // realtime. For each table it builds the expected TableSpec, reads the real one with
            // TableSpec.read and compares them with equals. It returns at the first mismatch, so
            // if both task and content differ, only task is reported.
            @Override // unnamed.SchemaOpenHelper.SchemaCallback
            public final SchemaOpenHelper.ValidationResult onValidateSchema(SqliteDb db) {
                // The initial capacity equals the table's column count. task has 12 columns, from
                // createTime through ext4, and each map below is sized the same way for its own
                // table.
                HashMap hashMap = new HashMap(12);
                // The third argument is true exactly where createAllTables declares NOT NULL. The
                // fourth argument is 1 only for id, the PRIMARY KEY column, and 0 elsewhere. The
                // type strings must match the CREATE statement, such as INTEGER or TEXT.
                hashMap.put("createTime", new TableSpec.ColumnSpec("createTime", "INTEGER", true, 0, null, 1));
                hashMap.put("id", new TableSpec.ColumnSpec("id", "INTEGER", true, 1, null, 1));
                hashMap.put("name", new TableSpec.ColumnSpec("name", "TEXT", false, 0, null, 1));
                hashMap.put("type", new TableSpec.ColumnSpec("type", "INTEGER", true, 0, null, 1));
                hashMap.put("busiType", new TableSpec.ColumnSpec("busiType", "INTEGER", true, 0, null, 1));
                hashMap.put("from", new TableSpec.ColumnSpec("from", "TEXT", false, 0, null, 1));
                hashMap.put("to", new TableSpec.ColumnSpec("to", "TEXT", false, 0, null, 1));
                hashMap.put("ext", new TableSpec.ColumnSpec("ext", "TEXT", false, 0, null, 1));
                hashMap.put("ext1", new TableSpec.ColumnSpec("ext1", "TEXT", false, 0, null, 1));
                hashMap.put("ext2", new TableSpec.ColumnSpec("ext2", "TEXT", false, 0, null, 1));
                hashMap.put("ext3", new TableSpec.ColumnSpec("ext3", "TEXT", false, 0, null, 1));
                hashMap.put("ext4", new TableSpec.ColumnSpec("ext4", "TEXT", false, 0, null, 1));
                // The expected spec is named task, holds the column map, and has both extra sets
                // empty.
                TableSpec tableSpec = new TableSpec("task", hashMap, new HashSet(0), new HashSet(0));
                TableSpec read = TableSpec.read(db, "task");
                // When the specs differ, the returned message names the table and its entity
                // class, then prints the expected spec after Expected: and the spec read from disk
                // after Found:, so both can be compared from the log.
                if (!tableSpec.equals(read)) {
                    return new SchemaOpenHelper.ValidationResult(false, "task(com.garlelio.translate.database.entity.DBTransTask).\n Expected:\n" + tableSpec + "\n Found:\n" + read);
                }
                // Ten columns for content. taskId here is INTEGER NOT NULL, so its spec uses true
                // and INTEGER, unlike the TEXT taskId specs for video_trans and realtime further
                // down.
                HashMap hashMap2 = new HashMap(10);
                hashMap2.put("createTime", new TableSpec.ColumnSpec("createTime", "INTEGER", true, 0, null, 1));
                hashMap2.put("id", new TableSpec.ColumnSpec("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("taskId", new TableSpec.ColumnSpec("taskId", "INTEGER", true, 0, null, 1));
                hashMap2.put("original", new TableSpec.ColumnSpec("original", "TEXT", false, 0, null, 1));
                hashMap2.put("trans", new TableSpec.ColumnSpec("trans", "TEXT", false, 0, null, 1));
                hashMap2.put("ext", new TableSpec.ColumnSpec("ext", "TEXT", false, 0, null, 1));
                hashMap2.put("ext1", new TableSpec.ColumnSpec("ext1", "TEXT", false, 0, null, 1));
                hashMap2.put("ext2", new TableSpec.ColumnSpec("ext2", "TEXT", false, 0, null, 1));
                hashMap2.put("ext3", new TableSpec.ColumnSpec("ext3", "TEXT", false, 0, null, 1));
                hashMap2.put("ext4", new TableSpec.ColumnSpec("ext4", "TEXT", false, 0, null, 1));
                TableSpec tableSpec2 = new TableSpec("content", hashMap2, new HashSet(0), new HashSet(0));
                TableSpec read2 = TableSpec.read(db, "content");
                if (!tableSpec2.equals(read2)) {
                    return new SchemaOpenHelper.ValidationResult(false, "content(com.garlelio.translate.database.entity.DBTransContent).\n Expected:\n" + tableSpec2 + "\n Found:\n" + read2);
                }
                // Seventeen columns for text_trans. It is the only table here with collect, a NOT
                // NULL integer.
                HashMap hashMap3 = new HashMap(17);
                hashMap3.put("createTime", new TableSpec.ColumnSpec("createTime", "INTEGER", true, 0, null, 1));
                hashMap3.put("id", new TableSpec.ColumnSpec("id", "INTEGER", true, 1, null, 1));
                hashMap3.put("fromSpeak", new TableSpec.ColumnSpec("fromSpeak", "INTEGER", true, 0, null, 1));
                hashMap3.put("toSpeak", new TableSpec.ColumnSpec("toSpeak", "INTEGER", true, 0, null, 1));
                hashMap3.put("original", new TableSpec.ColumnSpec("original", "TEXT", false, 0, null, 1));
                hashMap3.put("result", new TableSpec.ColumnSpec("result", "TEXT", false, 0, null, 1));
                hashMap3.put("md5From", new TableSpec.ColumnSpec("md5From", "TEXT", false, 0, null, 1));
                hashMap3.put("md5To", new TableSpec.ColumnSpec("md5To", "TEXT", false, 0, null, 1));
                hashMap3.put("langFrom", new TableSpec.ColumnSpec("langFrom", "TEXT", false, 0, null, 1));
                hashMap3.put("ttsLangFrom", new TableSpec.ColumnSpec("ttsLangFrom", "TEXT", false, 0, null, 1));
                hashMap3.put("langTo", new TableSpec.ColumnSpec("langTo", "TEXT", false, 0, null, 1));
                hashMap3.put("collect", new TableSpec.ColumnSpec("collect", "INTEGER", true, 0, null, 1));
                hashMap3.put("ext", new TableSpec.ColumnSpec("ext", "TEXT", false, 0, null, 1));
                hashMap3.put("ext1", new TableSpec.ColumnSpec("ext1", "TEXT", false, 0, null, 1));
                hashMap3.put("ext2", new TableSpec.ColumnSpec("ext2", "TEXT", false, 0, null, 1));
                hashMap3.put("ext3", new TableSpec.ColumnSpec("ext3", "TEXT", false, 0, null, 1));
                hashMap3.put("ext4", new TableSpec.ColumnSpec("ext4", "TEXT", false, 0, null, 1));
                TableSpec tableSpec3 = new TableSpec("text_trans", hashMap3, new HashSet(0), new HashSet(0));
                TableSpec read3 = TableSpec.read(db, "text_trans");
                if (!tableSpec3.equals(read3)) {
                    return new SchemaOpenHelper.ValidationResult(false, "text_trans(com.garlelio.translate.database.entity.DBTextTrans).\n Expected:\n" + tableSpec3 + "\n Found:\n" + read3);
                }
                // Sixteen columns for audio_trans: the same set as text_trans but without collect.
                HashMap hashMap4 = new HashMap(16);
                hashMap4.put("createTime", new TableSpec.ColumnSpec("createTime", "INTEGER", true, 0, null, 1));
                hashMap4.put("id", new TableSpec.ColumnSpec("id", "INTEGER", true, 1, null, 1));
                hashMap4.put("fromSpeak", new TableSpec.ColumnSpec("fromSpeak", "INTEGER", true, 0, null, 1));
                hashMap4.put("toSpeak", new TableSpec.ColumnSpec("toSpeak", "INTEGER", true, 0, null, 1));
                hashMap4.put("original", new TableSpec.ColumnSpec("original", "TEXT", false, 0, null, 1));
                hashMap4.put("result", new TableSpec.ColumnSpec("result", "TEXT", false, 0, null, 1));
                hashMap4.put("md5From", new TableSpec.ColumnSpec("md5From", "TEXT", false, 0, null, 1));
                hashMap4.put("md5To", new TableSpec.ColumnSpec("md5To", "TEXT", false, 0, null, 1));
                hashMap4.put("langFrom", new TableSpec.ColumnSpec("langFrom", "TEXT", false, 0, null, 1));
                hashMap4.put("ttsLangFrom", new TableSpec.ColumnSpec("ttsLangFrom", "TEXT", false, 0, null, 1));
                hashMap4.put("langTo", new TableSpec.ColumnSpec("langTo", "TEXT", false, 0, null, 1));
                hashMap4.put("ext", new TableSpec.ColumnSpec("ext", "TEXT", false, 0, null, 1));
                hashMap4.put("ext1", new TableSpec.ColumnSpec("ext1", "TEXT", false, 0, null, 1));
                hashMap4.put("ext2", new TableSpec.ColumnSpec("ext2", "TEXT", false, 0, null, 1));
                hashMap4.put("ext3", new TableSpec.ColumnSpec("ext3", "TEXT", false, 0, null, 1));
                hashMap4.put("ext4", new TableSpec.ColumnSpec("ext4", "TEXT", false, 0, null, 1));
                TableSpec tableSpec4 = new TableSpec("audio_trans", hashMap4, new HashSet(0), new HashSet(0));
                TableSpec read4 = TableSpec.read(db, "audio_trans");
                if (!tableSpec4.equals(read4)) {
                    return new SchemaOpenHelper.ValidationResult(false, "audio_trans(com.garlelio.translate.database.entity.DBAudioTrans).\n Expected:\n" + tableSpec4 + "\n Found:\n" + read4);
                }
                // Eleven columns for image_cover. Its error message uses the entity name exactly
                // as written in the string.
                HashMap hashMap5 = new HashMap(11);
                hashMap5.put("createTime", new TableSpec.ColumnSpec("createTime", "INTEGER", true, 0, null, 1));
                hashMap5.put("id", new TableSpec.ColumnSpec("id", "INTEGER", true, 1, null, 1));
                hashMap5.put("name", new TableSpec.ColumnSpec("name", "TEXT", false, 0, null, 1));
                hashMap5.put("images", new TableSpec.ColumnSpec("images", "TEXT", false, 0, null, 1));
                hashMap5.put("resultFile", new TableSpec.ColumnSpec("resultFile", "TEXT", false, 0, null, 1));
                hashMap5.put("type", new TableSpec.ColumnSpec("type", "INTEGER", true, 0, null, 1));
                hashMap5.put("ext", new TableSpec.ColumnSpec("ext", "TEXT", false, 0, null, 1));
                hashMap5.put("ext1", new TableSpec.ColumnSpec("ext1", "TEXT", false, 0, null, 1));
                hashMap5.put("ext2", new TableSpec.ColumnSpec("ext2", "TEXT", false, 0, null, 1));
                hashMap5.put("ext3", new TableSpec.ColumnSpec("ext3", "TEXT", false, 0, null, 1));
                hashMap5.put("ext4", new TableSpec.ColumnSpec("ext4", "TEXT", false, 0, null, 1));
                TableSpec tableSpec5 = new TableSpec("image_cover", hashMap5, new HashSet(0), new HashSet(0));
                TableSpec read5 = TableSpec.read(db, "image_cover");
                if (!tableSpec5.equals(read5)) {
                    return new SchemaOpenHelper.ValidationResult(false, "image_cover(com.garlelio.translate.database.entity.DBImageConver).\n Expected:\n" + tableSpec5 + "\n Found:\n" + read5);
                }
                // Twenty columns for video_trans. taskId is nullable TEXT here, with notNull
                // false, in line with its CREATE statement.
                HashMap hashMap6 = new HashMap(20);
                hashMap6.put("createTime", new TableSpec.ColumnSpec("createTime", "INTEGER", true, 0, null, 1));
                hashMap6.put("id", new TableSpec.ColumnSpec("id", "INTEGER", true, 1, null, 1));
                hashMap6.put("taskId", new TableSpec.ColumnSpec("taskId", "TEXT", false, 0, null, 1));
                hashMap6.put("type", new TableSpec.ColumnSpec("type", "INTEGER", true, 0, null, 1));
                hashMap6.put("status", new TableSpec.ColumnSpec("status", "INTEGER", true, 0, null, 1));
                hashMap6.put("uri", new TableSpec.ColumnSpec("uri", "TEXT", false, 0, null, 1));
                hashMap6.put("name", new TableSpec.ColumnSpec("name", "TEXT", false, 0, null, 1));
                hashMap6.put("duration", new TableSpec.ColumnSpec("duration", "INTEGER", true, 0, null, 1));
                hashMap6.put("size", new TableSpec.ColumnSpec("size", "INTEGER", true, 0, null, 1));
                hashMap6.put("filePath", new TableSpec.ColumnSpec("filePath", "TEXT", false, 0, null, 1));
                hashMap6.put("audioPath", new TableSpec.ColumnSpec("audioPath", "TEXT", false, 0, null, 1));
                hashMap6.put("resultPath", new TableSpec.ColumnSpec("resultPath", "TEXT", false, 0, null, 1));
                hashMap6.put("suffix", new TableSpec.ColumnSpec("suffix", "TEXT", false, 0, null, 1));
                hashMap6.put("fromTo", new TableSpec.ColumnSpec("fromTo", "TEXT", false, 0, null, 1));
                hashMap6.put("langTo", new TableSpec.ColumnSpec("langTo", "TEXT", false, 0, null, 1));
                hashMap6.put("ext", new TableSpec.ColumnSpec("ext", "TEXT", false, 0, null, 1));
                hashMap6.put("ext1", new TableSpec.ColumnSpec("ext1", "TEXT", false, 0, null, 1));
                hashMap6.put("ext2", new TableSpec.ColumnSpec("ext2", "TEXT", false, 0, null, 1));
                hashMap6.put("ext3", new TableSpec.ColumnSpec("ext3", "TEXT", false, 0, null, 1));
                hashMap6.put("ext4", new TableSpec.ColumnSpec("ext4", "TEXT", false, 0, null, 1));
                TableSpec tableSpec6 = new TableSpec("video_trans", hashMap6, new HashSet(0), new HashSet(0));
                TableSpec read6 = TableSpec.read(db, "video_trans");
                if (!tableSpec6.equals(read6)) {
                    return new SchemaOpenHelper.ValidationResult(false, "video_trans(com.garlelio.translate.database.entity.DBVideoTrans).\n Expected:\n" + tableSpec6 + "\n Found:\n" + read6);
                }
                // Eighteen columns for conversation_trans: the sixteen audio_trans columns plus
                // the NOT NULL integers send and needPlay.
                HashMap hashMap7 = new HashMap(18);
                hashMap7.put("createTime", new TableSpec.ColumnSpec("createTime", "INTEGER", true, 0, null, 1));
                hashMap7.put("id", new TableSpec.ColumnSpec("id", "INTEGER", true, 1, null, 1));
                hashMap7.put("fromSpeak", new TableSpec.ColumnSpec("fromSpeak", "INTEGER", true, 0, null, 1));
                hashMap7.put("toSpeak", new TableSpec.ColumnSpec("toSpeak", "INTEGER", true, 0, null, 1));
                hashMap7.put("original", new TableSpec.ColumnSpec("original", "TEXT", false, 0, null, 1));
                hashMap7.put("result", new TableSpec.ColumnSpec("result", "TEXT", false, 0, null, 1));
                hashMap7.put("md5From", new TableSpec.ColumnSpec("md5From", "TEXT", false, 0, null, 1));
                hashMap7.put("md5To", new TableSpec.ColumnSpec("md5To", "TEXT", false, 0, null, 1));
                hashMap7.put("langFrom", new TableSpec.ColumnSpec("langFrom", "TEXT", false, 0, null, 1));
                hashMap7.put("ttsLangFrom", new TableSpec.ColumnSpec("ttsLangFrom", "TEXT", false, 0, null, 1));
                hashMap7.put("langTo", new TableSpec.ColumnSpec("langTo", "TEXT", false, 0, null, 1));
                hashMap7.put("send", new TableSpec.ColumnSpec("send", "INTEGER", true, 0, null, 1));
                hashMap7.put("needPlay", new TableSpec.ColumnSpec("needPlay", "INTEGER", true, 0, null, 1));
                hashMap7.put("ext", new TableSpec.ColumnSpec("ext", "TEXT", false, 0, null, 1));
                hashMap7.put("ext1", new TableSpec.ColumnSpec("ext1", "TEXT", false, 0, null, 1));
                hashMap7.put("ext2", new TableSpec.ColumnSpec("ext2", "TEXT", false, 0, null, 1));
                hashMap7.put("ext3", new TableSpec.ColumnSpec("ext3", "TEXT", false, 0, null, 1));
                hashMap7.put("ext4", new TableSpec.ColumnSpec("ext4", "TEXT", false, 0, null, 1));
                TableSpec tableSpec7 = new TableSpec("conversation_trans", hashMap7, new HashSet(0), new HashSet(0));
                TableSpec read7 = TableSpec.read(db, "conversation_trans");
                if (!tableSpec7.equals(read7)) {
                    return new SchemaOpenHelper.ValidationResult(false, "conversation_trans(com.garlelio.translate.database.entity.DBConversationTrans).\n Expected:\n" + tableSpec7 + "\n Found:\n" + read7);
                }
                // Twelve columns for realvoice_trans, including the NOT NULL integer first.
                HashMap hashMap8 = new HashMap(12);
                hashMap8.put("createTime", new TableSpec.ColumnSpec("createTime", "INTEGER", true, 0, null, 1));
                hashMap8.put("id", new TableSpec.ColumnSpec("id", "INTEGER", true, 1, null, 1));
                hashMap8.put("original", new TableSpec.ColumnSpec("original", "TEXT", false, 0, null, 1));
                hashMap8.put("result", new TableSpec.ColumnSpec("result", "TEXT", false, 0, null, 1));
                hashMap8.put("langFrom", new TableSpec.ColumnSpec("langFrom", "TEXT", false, 0, null, 1));
                hashMap8.put("langTo", new TableSpec.ColumnSpec("langTo", "TEXT", false, 0, null, 1));
                hashMap8.put("first", new TableSpec.ColumnSpec("first", "INTEGER", true, 0, null, 1));
                hashMap8.put("ext", new TableSpec.ColumnSpec("ext", "TEXT", false, 0, null, 1));
                hashMap8.put("ext1", new TableSpec.ColumnSpec("ext1", "TEXT", false, 0, null, 1));
                hashMap8.put("ext2", new TableSpec.ColumnSpec("ext2", "TEXT", false, 0, null, 1));
                hashMap8.put("ext3", new TableSpec.ColumnSpec("ext3", "TEXT", false, 0, null, 1));
                hashMap8.put("ext4", new TableSpec.ColumnSpec("ext4", "TEXT", false, 0, null, 1));
                TableSpec tableSpec8 = new TableSpec("realvoice_trans", hashMap8, new HashSet(0), new HashSet(0));
                TableSpec read8 = TableSpec.read(db, "realvoice_trans");
                if (!tableSpec8.equals(read8)) {
                    return new SchemaOpenHelper.ValidationResult(false, "realvoice_trans(com.garlelio.translate.database.entity.DBRealvoiceTrans).\n Expected:\n" + tableSpec8 + "\n Found:\n" + read8);
                }
                // Eighteen columns for image_trans. The puts add toSpeak before fromSpeak,
                // following the column order of its CREATE statement.
                HashMap hashMap9 = new HashMap(18);
                hashMap9.put("createTime", new TableSpec.ColumnSpec("createTime", "INTEGER", true, 0, null, 1));
                hashMap9.put("id", new TableSpec.ColumnSpec("id", "INTEGER", true, 1, null, 1));
                hashMap9.put("name", new TableSpec.ColumnSpec("name", "TEXT", false, 0, null, 1));
                hashMap9.put("type", new TableSpec.ColumnSpec("type", "INTEGER", true, 0, null, 1));
                hashMap9.put("from", new TableSpec.ColumnSpec("from", "TEXT", false, 0, null, 1));
                hashMap9.put("to", new TableSpec.ColumnSpec("to", "TEXT", false, 0, null, 1));
                hashMap9.put("toSpeak", new TableSpec.ColumnSpec("toSpeak", "INTEGER", true, 0, null, 1));
                hashMap9.put("fromSpeak", new TableSpec.ColumnSpec("fromSpeak", "INTEGER", true, 0, null, 1));
                hashMap9.put("dataPath", new TableSpec.ColumnSpec("dataPath", "TEXT", false, 0, null, 1));
                hashMap9.put("srcPath", new TableSpec.ColumnSpec("srcPath", "TEXT", false, 0, null, 1));
                hashMap9.put("transPath", new TableSpec.ColumnSpec("transPath", "TEXT", false, 0, null, 1));
                hashMap9.put("toText", new TableSpec.ColumnSpec("toText", "TEXT", false, 0, null, 1));
                hashMap9.put("fromText", new TableSpec.ColumnSpec("fromText", "TEXT", false, 0, null, 1));
                hashMap9.put("ext", new TableSpec.ColumnSpec("ext", "TEXT", false, 0, null, 1));
                hashMap9.put("ext1", new TableSpec.ColumnSpec("ext1", "TEXT", false, 0, null, 1));
                hashMap9.put("ext2", new TableSpec.ColumnSpec("ext2", "TEXT", false, 0, null, 1));
                hashMap9.put("ext3", new TableSpec.ColumnSpec("ext3", "TEXT", false, 0, null, 1));
                hashMap9.put("ext4", new TableSpec.ColumnSpec("ext4", "TEXT", false, 0, null, 1));
                TableSpec tableSpec9 = new TableSpec("image_trans", hashMap9, new HashSet(0), new HashSet(0));
                TableSpec read9 = TableSpec.read(db, "image_trans");
                if (!tableSpec9.equals(read9)) {
                    return new SchemaOpenHelper.ValidationResult(false, "image_trans(com.garlelio.translate.database.entity.DBImageBjTransRecord).\n Expected:\n" + tableSpec9 + "\n Found:\n" + read9);
                }
                // Twenty-three columns for realtime, with no ext columns. Its NOT NULL integers
                // are type, createTime, diarization, status, start, end and duration.
                HashMap hashMap10 = new HashMap(23);
                hashMap10.put("id", new TableSpec.ColumnSpec("id", "INTEGER", true, 1, null, 1));
                hashMap10.put("name", new TableSpec.ColumnSpec("name", "TEXT", false, 0, null, 1));
                hashMap10.put("originalText", new TableSpec.ColumnSpec("originalText", "TEXT", false, 0, null, 1));
                hashMap10.put("translationText", new TableSpec.ColumnSpec("translationText", "TEXT", false, 0, null, 1));
                hashMap10.put("originalCode", new TableSpec.ColumnSpec("originalCode", "TEXT", false, 0, null, 1));
                hashMap10.put("translationCode", new TableSpec.ColumnSpec("translationCode", "TEXT", false, 0, null, 1));
                hashMap10.put("fromName", new TableSpec.ColumnSpec("fromName", "TEXT", false, 0, null, 1));
                hashMap10.put("toName", new TableSpec.ColumnSpec("toName", "TEXT", false, 0, null, 1));
                hashMap10.put("type", new TableSpec.ColumnSpec("type", "INTEGER", true, 0, null, 1));
                hashMap10.put("createTime", new TableSpec.ColumnSpec("createTime", "INTEGER", true, 0, null, 1));
                hashMap10.put("taskId", new TableSpec.ColumnSpec("taskId", "TEXT", false, 0, null, 1));
                hashMap10.put("otherJson", new TableSpec.ColumnSpec("otherJson", "TEXT", false, 0, null, 1));
                hashMap10.put("audioUrl", new TableSpec.ColumnSpec("audioUrl", "TEXT", false, 0, null, 1));
                hashMap10.put("dataUrl", new TableSpec.ColumnSpec("dataUrl", "TEXT", false, 0, null, 1));
                hashMap10.put("resultUrl", new TableSpec.ColumnSpec("resultUrl", "TEXT", false, 0, null, 1));
                hashMap10.put("diarization", new TableSpec.ColumnSpec("diarization", "INTEGER", true, 0, null, 1));
                hashMap10.put("status", new TableSpec.ColumnSpec("status", "INTEGER", true, 0, null, 1));
                hashMap10.put("start", new TableSpec.ColumnSpec("start", "INTEGER", true, 0, null, 1));
                hashMap10.put("end", new TableSpec.ColumnSpec("end", "INTEGER", true, 0, null, 1));
                hashMap10.put("duration", new TableSpec.ColumnSpec("duration", "INTEGER", true, 0, null, 1));
                hashMap10.put("reason", new TableSpec.ColumnSpec("reason", "TEXT", false, 0, null, 1));
                hashMap10.put("dataServerUrl", new TableSpec.ColumnSpec("dataServerUrl", "TEXT", false, 0, null, 1));
                hashMap10.put("summaryUrl", new TableSpec.ColumnSpec("summaryUrl", "TEXT", false, 0, null, 1));
                TableSpec tableSpec10 = new TableSpec("realtime", hashMap10, new HashSet(0), new HashSet(0));
                TableSpec read10 = TableSpec.read(db, "realtime");
                if (!tableSpec10.equals(read10)) {
                    return new SchemaOpenHelper.ValidationResult(false, "realtime(com.garlelio.translate.database.entity.DBRealtime).\n Expected:\n" + tableSpec10 + "\n Found:\n" + read10);
                }
                // A successful result is returned only after all ten tables have matched their
                // expected specs, and it carries no message.
                return new SchemaOpenHelper.ValidationResult(true, null);
            }
        }, "e9529092aec386b50bd141ceff243b91", "92dd3ef188625f0124da817d15d96975");
        // The builder takes the context, name and factory from databaseConfig, so the file that is
        // opened and the factory that opens it are both chosen by the caller. This class supplies
        // only the schema callback.
        OpenHelperFactory.OpenConfig.OpenConfigBuilder builder = new OpenHelperFactory.OpenConfig.OpenConfigBuilder(databaseConfig.context);
        builder.name = databaseConfig.name;
        builder.callback = schemaOpenHelper;
        return databaseConfig.factory.create(builder.build());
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
        if (this.audioTransDao != null) {
            return this.audioTransDao;
        }
        synchronized (this) {
            if (this.audioTransDao == null) {
                this.audioTransDao = new AudioTransDao2(this);
            }
            audioTransDao2 = this.audioTransDao;
        }
        return audioTransDao2;
    }

    /**
     * Returns an empty list, so this class supplies no automatic migrations.
     */
    @Override
    public final List getMigrations() {
        return Arrays.asList(new AutoMigration[0]);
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
     * Builds and caches a ContentDaoImpl in the transTaskDao field and returns it as a
     * TransContentDao. It uses the same double-checked locking as audioTransDao.
     */
    @Override // unnamed.AppDatabase
    public final TransContentDao transTaskDao() {
        ContentDaoImpl contentDaoImpl;
        if (this.transTaskDao != null) {
            return this.transTaskDao;
        }
        synchronized (this) {
            if (this.transTaskDao == null) {
                this.transTaskDao = new ContentDaoImpl(this);
            }
            contentDaoImpl = this.transTaskDao;
        }
        return contentDaoImpl;
    }

    /**
     * Builds and caches a ConversationTransDaoImpl in the videoTransDao field and returns it as a
     * TextTransDao2. Only one instance is made, however many threads race on the first call.
     */
    @Override // unnamed.AppDatabase
    public final TextTransDao2 videoTransDao() {
        ConversationTransDaoImpl conversationTransDaoImpl;
        if (this.videoTransDao != null) {
            return this.videoTransDao;
        }
        synchronized (this) {
            if (this.videoTransDao == null) {
                this.videoTransDao = new ConversationTransDaoImpl(this);
            }
            conversationTransDaoImpl = this.videoTransDao;
        }
        return conversationTransDaoImpl;
    }

    /**
     * Builds and caches an ImageCoverDao in the conversationTransDao field and returns it as an
     * ImageConverDao, using the same lazy, locked set-up.
     */
    @Override // unnamed.AppDatabase
    public final ImageConverDao conversationTransDao() {
        ImageCoverDao imageCoverDaoImpl;
        if (this.conversationTransDao != null) {
            return this.conversationTransDao;
        }
        synchronized (this) {
            if (this.conversationTransDao == null) {
                this.conversationTransDao = new ImageCoverDao(this);
            }
            imageCoverDaoImpl = this.conversationTransDao;
        }
        return imageCoverDaoImpl;
    }

    /**
     * Builds and caches an ImageTransDao in the imageCoverDao field and returns it as a RecordDao.
     * The lock is this, the same object used by every other accessor, so first calls to different
     * accessors also wait on each other.
     */
    @Override // unnamed.AppDatabase
    public final RecordDao imageCoverDao() {
        ImageTransDao imageTransDaoImpl;
        if (this.imageCoverDao != null) {
            return this.imageCoverDao;
        }
        synchronized (this) {
            if (this.imageCoverDao == null) {
                this.imageCoverDao = new ImageTransDao(this);
            }
            imageTransDaoImpl = this.imageCoverDao;
        }
        return imageTransDaoImpl;
    }

    /**
     * Builds and caches a VideoTransDaoImpl in the realVoiceTransDao field and returns it as a
     * RealvoiceTransDao. Once the field is set, later calls return it without taking the lock.
     */
    @Override // unnamed.AppDatabase
    public final RealvoiceTransDao realVoiceTransDao() {
        VideoTransDaoImpl videoTransDaoImpl;
        if (this.realVoiceTransDao != null) {
            return this.realVoiceTransDao;
        }
        synchronized (this) {
            if (this.realVoiceTransDao == null) {
                this.realVoiceTransDao = new VideoTransDaoImpl(this);
            }
            videoTransDaoImpl = this.realVoiceTransDao;
        }
        return videoTransDaoImpl;
    }

    /**
     * Builds and caches a RealtimeDaoImpl in the imageTransDao field and returns it as a
     * RealtimeDao, using the same double-checked pattern.
     */
    @Override // unnamed.AppDatabase
    public final RealtimeDao imageTransDao() {
        RealtimeDaoImpl realtimeDaoImpl;
        if (this.imageTransDao != null) {
            return this.imageTransDao;
        }
        synchronized (this) {
            if (this.imageTransDao == null) {
                this.imageTransDao = new RealtimeDaoImpl(this);
            }
            realtimeDaoImpl = this.imageTransDao;
        }
        return realtimeDaoImpl;
    }

    /**
     * Builds and caches a RealvoiceTransDaoImpl in the realtimeDao field and returns it as a
     * TransTaskDao. The instance is created under the lock only if the field is still null there.
     */
    @Override // unnamed.AppDatabase
    public final TransTaskDao realtimeDao() {
        RealvoiceTransDaoImpl realvoiceTransDaoImpl;
        if (this.realtimeDao != null) {
            return this.realtimeDao;
        }
        synchronized (this) {
            if (this.realtimeDao == null) {
                this.realtimeDao = new RealvoiceTransDaoImpl(this);
            }
            realvoiceTransDaoImpl = this.realtimeDao;
        }
        return realvoiceTransDaoImpl;
    }

    /**
     * Builds and caches a TextTransDao in the textTransDao field and returns it as an
     * ImageTransDao2. Every later call returns the same instance.
     */
    @Override // unnamed.AppDatabase
    public final ImageTransDao2 textTransDao() {
        TextTransDao textTransDaoImpl;
        if (this.textTransDao != null) {
            return this.textTransDao;
        }
        synchronized (this) {
            if (this.textTransDao == null) {
                this.textTransDao = new TextTransDao(this);
            }
            textTransDaoImpl = this.textTransDao;
        }
        return textTransDaoImpl;
    }

    /**
     * Builds and caches a VideoTransDaoImpl2 in the imageBjTransDao field and returns it as a
     * VideoTransDao. The instance is passed this database and is built at most once.
     */
    @Override // unnamed.AppDatabase
    public final VideoTransDao imageBjTransDao() {
        VideoTransDaoImpl2 videoTransDaoImpl2;
        if (this.imageBjTransDao != null) {
            return this.imageBjTransDao;
        }
        synchronized (this) {
            if (this.imageBjTransDao == null) {
                this.imageBjTransDao = new VideoTransDaoImpl2(this);
            }
            videoTransDaoImpl2 = this.imageBjTransDao;
        }
        return videoTransDaoImpl2;
    }
}
