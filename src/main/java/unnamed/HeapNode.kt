/*
 * An element of a HeapQueue: it knows the heap it sits in and its slot there (-1 when outside).
 */
package unnamed

interface HeapNode {
    var heap: HeapQueue<*>?
    var index: Int
}
