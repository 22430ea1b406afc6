/*
 * Storage operations on DBRealvoiceTrans records: list all, clear all, insert returning a Long,
 * filter by type, and page by type from an offset.
 */
package unnamed

import com.garlelio.translate.database.entity.DBRealvoiceTrans

interface RealvoiceTransDao {
    fun getAll(): ArrayList<DBRealvoiceTrans>

    fun clearAll()

    fun insert(record: DBRealvoiceTrans): Long

    fun getByType(type: Int): ArrayList<DBRealvoiceTrans>

    fun getPage(type: Int, offset: Long): ArrayList<DBRealvoiceTrans>


}
