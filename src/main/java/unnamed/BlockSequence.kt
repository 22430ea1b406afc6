/*
 * A sequence that builds a fresh generator from block on every iteration.
 */
package unnamed

class BlockSequence(val block: suspend SequenceScope<Any?>.() -> Unit) : Sequence<Any?> {
        override fun iterator(): Iterator<Any?> = sequence(block).iterator()
    }
