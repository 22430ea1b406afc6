/*
 * An arithmetic progression of Ints from start toward endInclusive by step, the base of
 * IntRangeValue: getStartValue is its first element and getEndValue its last one (for step 1,
 * endInclusive itself).
 */
package unnamed

open class IntProgressionBase(start: Int, endInclusive: Int, @JvmField val step: Int) : Iterable<Int> {
    private val progression = IntProgression.fromClosedRange(start, endInclusive, step)

    fun getStartValue(): Int = progression.first

    fun getEndValue(): Int = progression.last

    override fun iterator(): IntIterator = progression.iterator()
}
