/*
 * Closed integer range with step 1 built on IntProgressionBase, reading its ends through
 * getStartValue and getEndValue.
 */
package unnamed

import kotlin.ranges.ClosedRange

class IntRangeValue(start: Int, endInclusive: Int) : IntProgressionBase(start, endInclusive, 1), ClosedRange<Int> {
    public override val start: Int
        get() = getStartValue()
    public override val endInclusive: Int
        get() = getEndValue()

    /**
     * Checks whether the range is empty. The range is empty if its start value is greater than the end value.
     */
    public override fun isEmpty(): Boolean = if (getStartValue() > getEndValue()) true else false

    public override fun equals(other: Any?): Boolean {
        if (other !is IntRangeValue) return false
        // All empty ranges are equal, so IntRangeValue(5, 3) equals EMPTY. To match, hashCode is
        // -1 for every empty range and 31 × start + end otherwise, so 2..7 gives 69.
        return if (isEmpty() && other.isEmpty()) true else getStartValue() == other.getStartValue() && getEndValue() == other.getEndValue()
    }

    public override fun hashCode(): Int {
        return if (isEmpty()) -1 else 31 * getStartValue() + getEndValue()
    }

    public override fun toString(): String {
        return "${getStartValue()}..${getEndValue()}"
    }

    companion object {
        public val EMPTY: IntRangeValue = IntRangeValue(1, 0)
    }
}
