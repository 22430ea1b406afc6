/*
 * Room DAO for the content table that saves translation texts, lists those of one task and
 * deletes those of one task.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garlelio.translate.database.entity.DBTransContent
import java.util.ArrayList

@Dao
interface TransContentDao {

    /**
     * REPLACE overwrites a row that clashes on a key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertContent(trans: DBTransContent)
    /**
     * The rows whose taskId is the given id.
     */
    @Query("select * from content where taskId = :voiceType")
    fun queryContents(voiceType: Long): ArrayList<DBTransContent>

    @Query("delete from content where taskId = :id")
    fun deleteContent(id: Long)

}
