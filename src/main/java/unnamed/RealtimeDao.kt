/*
 * A Room data access object for the realtime table. It reads rows by type or time, inserts them,
 * and updates text columns by id. Reads return whole rows. Each update targets one id and changes
 * nothing when no row has that id.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.garlelio.translate.database.entity.DBRealtime

@Dao
interface RealtimeDao {

    @Query("SELECT * FROM realtime")
    fun findAll(): ArrayList<DBRealtime>

    /**
     * Results come back newest first, assuming ids rise with each insert.
     */
    @Query("SELECT * FROM realtime where type =:type order by id desc")
    fun findByType(type: Int): ArrayList<DBRealtime>

    /**
     * The match is exact on both columns, so the list may hold several rows or be empty.
     */
    @Query("SELECT * FROM realtime WHERE type = :type AND time = :time")
    fun findByTypeAndTime(type: Int, time: Long): ArrayList<DBRealtime>

    /**
     * Returns the new row's id.
     */
    @Insert
    fun insert(recognition: DBRealtime): Long

    @Query("DELETE FROM realtime WHERE id = :id")
    fun deleteById(id: Long)

    @Query("UPDATE realtime SET title= :title,content = :content WHERE id = :id")
    fun updateTitleAndContent(id: Long, title: String,content:String)

    @Query("UPDATE realtime SET source= :source WHERE id = :id")
    fun updateSource(id: Long, source: String)

    @Query("UPDATE realtime SET title= :title WHERE id = :id")
    fun updateTitle(id: Long, title: String)

    @Query("UPDATE realtime SET type= :type , source= :title,content = :content WHERE id = :id")
    fun updateWithType(id: Long, type: Int,title: String, content: String)

    @Query("UPDATE realtime SET source= :source,content = :content WHERE id = :id")
    fun updateContent(id: Long, source: String, content: String)
}
