/*
 * Data access for the conversation_trans table (two-speaker voice conversation rows), as
 * ConversationTransDaoImpl implements it: insert returning the row id, delete one or all, the
 * latest page and the page before a given id.
 */
package unnamed

import com.garlelio.translate.database.entity.DBConversationTrans

interface TextTransDao2 {
    fun insert(text: DBConversationTrans): Long

    fun deleteById(id: Long)

    fun deleteAll()

    /**
     * The ten newest rows by createTime.
     */
    fun getLatest(): ArrayList<DBConversationTrans>

    /**
     * Rows older than the given id, newest first.
     */
    fun getBefore(id: Long): ArrayList<DBConversationTrans>

    /**
     * Sets the translation of the row with the given id (the conversation screen's stored result).
     */
    fun update(id: Long, result: String?)
}
