/*
 * Room DAO for the Trans table that saves translation records, lists them by voice type and
 * deletes one by id.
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
     * Newest records come first, by create_time.
     */
    @Query("select * from Trans where voice_type =:voiceType order by create_time desc")
    fun queryContents(voiceType: Long): ArrayList<DBTransContent>

    @Query("delete from Trans where id = :id")
    fun deleteContent(id: Long)

}
