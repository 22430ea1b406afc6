/*
 * Binary min-heap kept in an array. Each HeapNode records its heap and its current slot, and swap
 * keeps both up to date, which lets removeAt take a node from the middle. add appends and sifts
 * up, removeAt fills the hole with the last element and moves it up or down, and poll removes the
 * smallest.
 */
package unnamed

import java.util.Arrays

open class HeapQueue<T> where T : HeapNode, T : Comparable<T> {
    private var items: Array<T?>? = null

    @Volatile
    private var _size = 0

    fun add(item: T) {
        item.heap = this

        var a = items
        if (a == null) {
            // The array starts with 4 slots and doubles when full, so the fifth add grows it to 8.
            a = arrayOfNulls<HeapNode?>(4) as Array<T?>?
            items = a
        } else if (_size >= a.size) {
            a = Arrays.copyOf<T?>(a, _size * 2)
            items = a
        }

        a!![_size] = item

        item.index = _size++
        siftUp(item.index)
    }

    fun isEmpty(): Boolean {
        return _size == 0
    }

    fun removeAt(index: Int): T {
        var index = index
        val a: Array<T?> = items!!

        _size--

        if (index < _size) {
            swap(index, _size)

            // The parent of slot i is (i − 1) / 2, so slot 5 has parent 2. The moved element rises
            // if it is smaller than its parent and otherwise sinks toward its smaller child.
            val parent = (index - 1) / 2
            if (index > 0 && a[index]!! < a[parent]!!) {
                swap(index, parent)
                siftUp(parent)
            } else {
                while (true) {
                    val left = 2 * index + 1
                    if (left >= _size) break
                    val right = left + 1
                    val minChild = if (right < _size && (a[right]!! < a[left]!!)) right else left
                    if (a[index]!! <= a[minChild]!!) break
                    swap(index, minChild)
                    index = minChild
                }
            }
        }

        // The removed node now sits in the old last slot. It is detached by clearing heap, setting
        // index to -1 and nulling that slot.
        val result = a[_size]!!
        result.heap = null
        result.index = -1
        a[_size] = null
        return result
    }

    @Synchronized
    fun poll(): T? {
        return if (_size  > 0) removeAt(0) else null
    }

    fun siftUp(index: Int) {
        var index = index
        while (index > 0) {
            val a: Array<T?> = items!!
            val parent = (index - 1) / 2
            if (a[parent]!! <= a[index]!!) {
                break
            }
            swap(index, parent)
            index = parent
        }
    }

    fun swap(i: Int, j: Int) {
        val a = items!!

        val o1 = a[i]
        val o2 = a[j]

        a[i] = o2
        a[j] = o1

        o2!!.index = i
        o1!!.index = j
    }
}
