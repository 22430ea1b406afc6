/*
 * Declares listing, inserting, deleting by id and clearing of DBImageConver records, where insert
 * returns a Long.
 */
package unnamed

import com.garlelio.translate.database.entity.DBImageConver

interface ImageConverDao {
    fun getAll(): ArrayList<DBImageConver>

    fun insert(note: DBImageConver): Long

    fun deleteById(id: Long)

    fun deleteAll()
}
