/*
 * Declares paged queries, lookup by id, insert and delete for DBImageBjTransRecord rows.
 */
package unnamed

import com.garlelio.translate.database.entity.DBImageBjTransRecord

interface RecordDao {

    fun queryPage(page: Int, size: Int): ArrayList<DBImageBjTransRecord>

    fun findById(id: Long): DBImageBjTransRecord?

    fun insert(record: DBImageBjTransRecord): Long

    fun deleteById(id: Long)
}
