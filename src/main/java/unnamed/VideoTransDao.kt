/*
 * Data access contract for DBVideoTrans records. insert returns a Long, and delete, rename and
 * status updates address a row by id. The list queries filter by combinations of id, language,
 * type, date or name and return nullable ArrayLists of nullable entries.
 */
package unnamed

import com.garlelio.translate.database.entity.DBVideoTrans

interface VideoTransDao {

    fun insert(trans: DBVideoTrans?): Long

    fun deleteById(id: Long)

    fun updateStatus(id: Long, lang: String, status: Int)

    fun updateTime(type: Int, date: Long)

    fun updateName(id: Long, name: String?)

    // id + lang + type + date
    fun listByFilter(id: Long, lang: String, type: Int, date: Long): ArrayList<DBVideoTrans?>?

    // type + lang
    fun listByTypeAndLang(type: Int, lang: String?): ArrayList<DBVideoTrans?>?

    // type
    fun listByType(type: Int): ArrayList<DBVideoTrans?>?

    fun deleteByType(type: Int)

    // type: pending rows without a task id go back to status 1
    fun updateByType(type: Int)

    fun listByName(name: String?): ArrayList<DBVideoTrans?>?
}
