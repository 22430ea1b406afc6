/*
 * Declares storage for translation tasks: insert one and get a Long back, delete one by id, or
 * list them all.
 */
package unnamed

import com.garlelio.translate.database.entity.DBTransTask
import java.util.ArrayList

interface TransTaskDao {
    fun insertTask(task: DBTransTask): Long

    fun deleteTask(taskId: Long)

    fun getAllTasks(): ArrayList<DBTransTask>
}
