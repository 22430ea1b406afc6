/*
 * Data access for the text_trans table (typed-text translations and the collect list), as
 * TextTransDao implements it: insert returning the row id, delete by id, set the collect flag,
 * drop every uncollected row, page through the collected rows and read the recent ones.
 */
package unnamed

import com.garlelio.translate.database.entity.DBTextTrans

interface ImageTransDao2 {
    fun insert(text_trans: DBTextTrans): Long

    fun deleteById(id: Long)

    fun updateCollect(collect: Int, id: Long)

    fun deleteUncollected()

    fun getCollectedTrans(limit: Int, offset: Int): ArrayList<DBTextTrans>

    /**
     * The ten newest rows by createTime.
     */
    fun getRecentTrans(): ArrayList<DBTextTrans>
}
