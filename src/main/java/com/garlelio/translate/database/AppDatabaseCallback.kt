/*
 * Seeds the sample text translation row when Room first creates the database file; onCreate does
 * not run for an existing file that is only migrated.
 */
package com.garlelio.translate.database

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AppDatabaseCallback : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {

        // 在数据库创建回调中异步插入数据
        GlobalScope.launch(Dispatchers.IO) { insertDefaultTextTrans() }
    }
}
