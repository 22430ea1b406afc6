package unnamed

import com.garlelio.translate.database.entity.DBRealtime

/**
 * 实时表达仓库接口
 */
interface RealtimeRepository2 {

    /**
     * 当前数据类型Key
     */
    val key: String
    /**
     * 检查实时表达是否存在
     */
    suspend fun checkExists(obj: String, type: String): Boolean

    /**
     * 保存实时表达
     */
    suspend fun saveRealtime(me: DBRealtime)

    /**
     * 删除实时表达
     */
    suspend fun removeRealtime(me: DBRealtime)

}
