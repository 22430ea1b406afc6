/*
 * Deletes one text translation record by its id on the IO dispatcher, suspending the caller until
 * the delete finishes.
 */
package com.garlelio.translate.ui.adapter

import com.garlelio.translate.database.entity.DBTextTrans
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.DataManager

suspend fun deleteDB(data: DBTextTrans){
    withContext(Dispatchers.IO){
        DataManager.getInstance().database.textTransDao().deleteById(data.id)
    }
}
