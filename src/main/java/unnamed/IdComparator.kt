/*
 * Orders DBRealvoiceTrans items by id, and any other element type fails the cast with
 * ClassCastException.
 */
package unnamed

import com.garlelio.translate.database.entity.DBRealvoiceTrans

class IdComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as DBRealvoiceTrans).id, (o2 as DBRealvoiceTrans).id)
    }
}
