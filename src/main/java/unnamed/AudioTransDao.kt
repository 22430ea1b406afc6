/*
 * Data access for stored audio translations: query by type or by page after lastId, insert
 * returning a Long, and delete.
 */
package unnamed

import com.garlelio.translate.database.entity.DBAudioTrans

interface AudioTransDao {
    fun getAudioTrans(type:Int): ArrayList<DBAudioTrans>

    fun getAudioTransByPage(userId:Int, lastId:Long): ArrayList<DBAudioTrans>

    // 插入新音频
    fun insert(audio: DBAudioTrans): Long

    fun deleteAll()

    fun deleteById(audioId: Long)

}
