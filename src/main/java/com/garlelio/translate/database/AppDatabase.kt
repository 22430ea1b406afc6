/*
 * Defines the app's Room database: ten entity tables at schema version 7, each reached through an
 * abstract DAO accessor that Room implements. The companion holds a volatile singleton slot and a
 * chain of Migration objects that bring older files from version 1 up to 5 by creating the tables
 * each version introduced. Room applies a migration only when it is passed to the database
 * builder, and it checks the resulting tables against the entity classes, so every CREATE TABLE
 * here must match its entity's fields column for column.
 */
package com.garlelio.translate.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.garlelio.translate.database.entity.DBAudioTrans
import com.garlelio.translate.database.entity.DBConversationTrans
import com.garlelio.translate.database.entity.DBRealtime
import com.garlelio.translate.database.entity.DBImageConver as DBImageCover
import com.garlelio.translate.database.entity.DBImageBjTransRecord as DBImageTrans
import com.garlelio.translate.database.entity.DBRealvoiceTrans as DBRealVoiceTrans
import com.garlelio.translate.database.entity.DBTransContent as DBRealtimeTransContent
import com.garlelio.translate.database.entity.DBTextTrans
import com.garlelio.translate.database.entity.DBTransTask
import com.garlelio.translate.database.entity.DBVideoTrans
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.AudioTransDao
import unnamed.ImageConverDao
import unnamed.ImageTransDao2
import unnamed.RealtimeDao
import unnamed.RealvoiceTransDao
import unnamed.RecordDao
import unnamed.TextTransDao2
import unnamed.TransContentDao
import unnamed.TransTaskDao
import unnamed.VideoTransDao

/**
 * Adding or changing an entity means raising version and supplying a matching Migration; otherwise
 * Room refuses to open an older file unless destructive migration is enabled on the builder.
 */
@Database(
    entities = [DBTransTask::class,
        DBRealtimeTransContent::class,
        DBTextTrans::class,
        DBAudioTrans::class,
        DBImageCover::class,
        DBVideoTrans::class,
        DBConversationTrans::class,
        DBRealVoiceTrans::class,
        DBImageTrans::class,
        DBRealtime::class
    ],
    version = 7
)
/**
 * Abstract because Room generates the concrete subclass and every DAO implementation at build
 * time.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun transTaskDao(): TransTaskDao

    abstract fun realtimeDao(): RealtimeDao

    abstract fun textTransDao(): ImageTransDao2

    abstract fun audioTransDao(): AudioTransDao

    abstract fun imageCoverDao(): ImageConverDao

    abstract fun videoTransDao(): VideoTransDao

    /**
     * The same DAO for callers that read it as a property.
     */
    val videoTransDao: VideoTransDao
        get() = videoTransDao()

    /**
     * This accessor returns TextTransDao2, and imageBjTransDao returns TransContentDao, so the
     * accessor name and DAO type differ for both.
     */
    abstract fun conversationTransDao(): TextTransDao2

    abstract fun realVoiceTransDao(): RealvoiceTransDao

    abstract fun imageTransDao(): RecordDao

    abstract fun imageBjTransDao(): TransContentDao

    companion object {
        /**
         * Volatile so an instance written by one thread is seen at once by others, as a
         * double-checked singleton needs.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null


        /**
         * Version 1 to 2 adds text_trans and audio_trans, which share one column layout except for
         * the collect flag on text_trans.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `text_trans` (`createTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fromSpeak` INTEGER NOT NULL, `toSpeak` INTEGER NOT NULL, `collect` INTEGER NOT NULL, `original` TEXT, `result` TEXT,`md5From` TEXT, `md5To` TEXT, `langFrom` TEXT, `ttsLangFrom` TEXT,`langTo` TEXT, `ext` TEXT, `ext1` TEXT, `ext2` TEXT, `ext3` TEXT, `ext4` TEXT)")
                database.execSQL("CREATE TABLE IF NOT EXISTS `audio_trans` (`createTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fromSpeak` INTEGER NOT NULL, `toSpeak` INTEGER NOT NULL, `original` TEXT, `result` TEXT,`md5From` TEXT, `md5To` TEXT, `langFrom` TEXT, `ttsLangFrom` TEXT,`langTo` TEXT, `ext` TEXT, `ext1` TEXT, `ext2` TEXT, `ext3` TEXT, `ext4` TEXT)")

                //默认插入
                GlobalScope.launch(Dispatchers.IO) { insertDefaultTextTrans() }


            }
        }

        /**
         * Version 2 to 3 adds image_cover, video_trans and conversation_trans; conversation_trans
         * repeats the text_trans layout, with send and needPlay flags in place of collect.
         */
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `image_cover` (`createTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `images` TEXT, `resultFile` TEXT, `name` TEXT, `ext` TEXT, `ext1` TEXT, `ext2` TEXT, `ext3` TEXT, `ext4` TEXT)")
                database.execSQL("CREATE TABLE IF NOT EXISTS `video_trans` (`createTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskId` TEXT, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `uri` TEXT, `name` TEXT, `duration` INTEGER NOT NULL, `size` INTEGER NOT NULL, `filePath` TEXT, `audioPath` TEXT, `resultPath` TEXT,`fromTo` TEXT, `langTo` TEXT, `suffix` TEXT, `ext` TEXT, `ext1` TEXT, `ext2` TEXT, `ext3` TEXT, `ext4` TEXT)")
                database.execSQL("CREATE TABLE IF NOT EXISTS `conversation_trans` (`createTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `send` INTEGER NOT NULL, `needPlay` INTEGER NOT NULL,`fromSpeak` INTEGER NOT NULL, `toSpeak` INTEGER NOT NULL, `original` TEXT, `result` TEXT,`md5From` TEXT, `md5To` TEXT, `langFrom` TEXT, `ttsLangFrom` TEXT,`langTo` TEXT, `ext` TEXT, `ext1` TEXT, `ext2` TEXT, `ext3` TEXT, `ext4` TEXT)")

            }
        }

        /**
         * Version 3 to 4 adds realvoice_trans and image_trans.
         */
        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `realvoice_trans` (`createTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `original` TEXT, `result` TEXT,`langFrom` TEXT, `langTo` TEXT, `first` INTEGER NOT NULL, `ext` TEXT, `ext1` TEXT,  `ext2` TEXT, `ext3` TEXT, `ext4` TEXT)")
                // `from` and `to` must stay backquoted because both are SQL keywords.
                database.execSQL("CREATE TABLE IF NOT EXISTS `image_trans` (`createTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `type` INTEGER NOT NULL, `from` TEXT,`to` TEXT, `toSpeak` INTEGER NOT NULL,`fromSpeak` INTEGER NOT NULL, `dataPath` TEXT, `srcPath` TEXT, `transPath` TEXT,`toText` TEXT,`fromText` TEXT,`ext` TEXT, `ext1` TEXT,  `ext2` TEXT, `ext3` TEXT, `ext4` TEXT)")

            }
        }

        /**
         * Version 4 to 5 adds realtime. Its integer columns declare DEFAULT 0, so an insert that
         * omits them stores zero instead of failing the NOT NULL check, and `end` is quoted
         * because it is a keyword.
         */
        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    """CREATE TABLE IF NOT EXISTS `realtime` (
    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
    `name` TEXT,
    `originalText` TEXT,
    `translationText` TEXT,
    `originalCode` TEXT,
    `translationCode` TEXT,
    `fromName` TEXT,
    `toName` TEXT,
    `type` INTEGER NOT NULL DEFAULT 0,
    `createTime` INTEGER NOT NULL DEFAULT 0,
    `taskId` TEXT,
    `otherJson` TEXT,
    `audioUrl` TEXT,
    `dataUrl` TEXT,
    `resultUrl` TEXT,
    `diarization` INTEGER NOT NULL DEFAULT 0,
    `status` INTEGER NOT NULL DEFAULT 0,
    `start` INTEGER NOT NULL DEFAULT 0,
    `end` INTEGER NOT NULL DEFAULT 0,
    `duration` INTEGER NOT NULL DEFAULT 0,
    `reason` TEXT,
    `dataServerUrl` TEXT,
    `summaryUrl` TEXT
)"""
                )
            }
        }


    }
}
