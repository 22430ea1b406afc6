/*
 * Holds the app's one Room database (AppDatabase, file translate.db) and hands it, with its DAOs,
 * to the screens and to the helper calls in com.garlelio.translate.database. The database is
 * built on first use from the application context with the migrations from version 1 and the
 * callback that seeds the sample text translation. Callers reach the one instance as
 * DataManager.instance, instance(), getInstance(), get() or Instance.getInstance(), and the
 * database as database, db, repository, storage or getDatabase(). Also named DatabaseManager.
 */
package unnamed

import android.content.Context
import androidx.room.Room
import com.garlelio.translate.MyApplication
import com.garlelio.translate.database.AppDatabase
import com.garlelio.translate.database.AppDatabaseCallback
import com.garlelio.translate.database.entity.DBRealtime

class DataManager private constructor(context: Context) {

    /**
     * Room finds AppDatabase_Impl beside AppDatabase by name. The DAOs refuse the main thread, so
     * callers run their queries on an IO dispatcher.
     */
    @get:JvmName("database")
    val database: AppDatabase = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DB_NAME)
        .addMigrations(
            AppDatabase.MIGRATION_1_2,
            AppDatabase.MIGRATION_2_3,
            AppDatabase.MIGRATION_3_4,
            AppDatabase.MIGRATION_4_5
        )
        .addCallback(AppDatabaseCallback())
        .build()

    fun getDatabase(): AppDatabase = database

    val db: AppDatabase
        get() = database

    val repository: AppDatabase
        get() = database

    val storage: AppDatabase
        get() = database

    /**
     * Removes the saved realtime session's row; its files stay where they are.
     */
    fun deleteRealtime(realtime: DBRealtime) {
        database.realtimeDao().deleteById(realtime.id)
    }

    /**
     * The same as deleteRealtime.
     */
    fun deleteRecord(realtime: DBRealtime) {
        deleteRealtime(realtime)
    }

    /**
     * Reached as DataManager.Instance.getInstance().
     */
    object Instance {
        @JvmStatic
        fun getInstance(): DataManager = DataManager.getInstance()
    }

    companion object {
        const val DB_NAME = "translate.db"

        @Volatile
        private var INSTANCE: DataManager? = null

        @get:JvmName("instanceValue")
        val instance: DataManager
            get() = getInstance()

        @JvmStatic
        fun getInstance(): DataManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: DataManager(MyApplication.appContext).also { INSTANCE = it }
            }
        }

        @JvmStatic
        fun instance(): DataManager = getInstance()

        @JvmStatic
        fun get(): DataManager = getInstance()
    }
}
