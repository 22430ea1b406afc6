/*
 * Array helpers built on java.util.Arrays and System.arraycopy: a list view, two subrange copies
 * into existing arrays, and a range copy that checks its bounds.
 */
package unnamed

import java.util.Arrays

/**
 * Returns the elements of this array as a [List].
 */
@JvmName("asList")
public fun <T> Array<out T>.asListView(): List<T> {
    return Arrays.asList(*this)
}


/**
 * Copies this array or its subrange into the [destination] array.
 */
public fun ByteArray.copyBytesInto(
    destinationOffset: Int,
    destination: ByteArray,
    startIndex: Int,
    endIndex: Int
) {
    // Unlike copyInto, this takes the destination offset first. It copies endIndex - startIndex
    // bytes, so startIndex 2 and endIndex 5 write three bytes starting at destinationOffset.
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
}

/**
 * Copies this array or its subrange into the [destination] array.
 */
public fun <T> Array<out T?>.copyInto(
    destination: Array<T>,
    destinationOffset: Int = 0,
    startIndex: Int = 0,
    endIndex: Int = size
) {
    // By default the whole source array is copied to the start of the destination.
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
}

/**
 * Creates a new array copying the elements of this array starting at [fromIndex] (inclusive)
 * and ending at [toIndex] (exclusive). The original array is unchanged.
 */
public fun ByteArray.copyRange(fromIndex: Int, toIndex: Int): ByteArray {
    // toIndex is checked against this array's size before the copy.
    ArrayBounds.checkToIndex(toIndex, size)
    return Arrays.copyOfRange(this, fromIndex, toIndex)
}
