/*
 * A Room data access object for the realtime table. It reads the newest rows or pages back by
 * id, inserts them, and updates text columns by id. Reads return whole rows. Each update targets
 * one id and changes nothing when no row has that id.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.garlelio.translate.database.entity.DBRealtime

@Dao
interface RealtimeDao {

    @Query("select * from realtime order by createTime desc limit 5")
    fun findAll(): ArrayList<DBRealtime>

    /**
     * Results come back newest first, assuming ids rise with each insert.
     */
    @Query("SELECT * FROM realtime ORDER by createTime desc LIMIT :type OFFSET 0")
    fun findByType(type: Int): ArrayList<DBRealtime>

    /**
     * Pages back by id: up to type rows whose id is below time, largest id first.
     */
    @Query("SELECT * FROM realtime WHERE id < :time ORDER BY id DESC LIMIT :type")
    fun findByTypeAndTime(type: Int, time: Long): ArrayList<DBRealtime>

    /**
     * Returns the new row's id.
     */
    @Insert
    fun insert(recognition: DBRealtime): Long

    @Query("DELETE FROM realtime WHERE id = :id")
    fun deleteById(id: Long)

    @Query("UPDATE realtime SET dataUrl = :title, originalText = :content WHERE id = :id")
    fun updateTitleAndContent(id: Long, title: String?,content:String?)

    @Query("UPDATE realtime SET name= :source WHERE id = :id")
    fun updateSource(id: Long, source: String?)

    @Query("UPDATE realtime SET otherJson= :title WHERE id = :id")
    fun updateTitle(id: Long, title: String?)

    @Query("UPDATE realtime SET status = :type, dataServerUrl = :title, reason = :content WHERE id = :id")
    fun updateWithType(id: Long, type: Int,title: String?, content: String?)

    @Query("UPDATE realtime SET otherJson = :content, name = :source WHERE id = :id")
    fun updateContent(id: Long, source: String?, content: String?)
}
