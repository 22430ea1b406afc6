/*
 * Orders spoken-phrase records (DBAudioTrans) by id, oldest first, for RecordAudioTransActivity's
 * history pages.
 */
package unnamed

import com.garlelio.translate.database.entity.DBAudioTrans

class AudioTransComparator : Comparator<DBAudioTrans> {
    override fun compare(o1: DBAudioTrans, o2: DBAudioTrans): Int {
        return compareValues(o1.id, o2.id)
    }
}
