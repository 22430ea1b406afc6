/*
 * Orders conversation translation records by their id values, comparing them through
 * compareValues.
 */
package unnamed

import com.garlelio.translate.database.entity.DBConversationTrans
import kotlin.comparisons.compareValues

class ConversationTransIdComparator<T> : Comparator<DBConversationTrans> {
    override fun compare(o1: DBConversationTrans, o2: DBConversationTrans): Int {
        return compareValues(o1.id, o2.id)
    }

}
