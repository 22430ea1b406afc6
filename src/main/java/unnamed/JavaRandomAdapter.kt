/*
 * Adapts a java.util.Random supplied by subclasses to kotlin.random.Random, forwarding each
 * generator call to it.
 */
package unnamed

import kotlin.random.Random

internal abstract class JavaRandomAdapter : Random() {
    abstract val javaRandom: java.util.Random

    override final fun nextBits(bitCount: Int): Int {
        // Keeps the top bitCount bits of a random Int, so bitCount 8 gives 0..255. For bitCount 0
        // the shift by 32 wraps to no shift, and the mask of zero forces the result to 0.
        return (javaRandom.nextInt().ushr(32 - bitCount)) and (-bitCount shr 31)
    }

    override final fun nextInt(): Int {
        return javaRandom.nextInt()
    }

    override final fun nextInt(until: Int): Int {
        return javaRandom.nextInt(until)
    }

    override final fun nextLong(): Long {
        return javaRandom.nextLong()
    }

    override final fun nextBoolean(): Boolean {
        return javaRandom.nextBoolean()
    }

    override final fun nextDouble(): Double {
        return javaRandom.nextDouble()
    }

    override final fun nextFloat(): Float {
        return javaRandom.nextFloat()
    }

    override final fun nextBytes(array: ByteArray): ByteArray {
        javaRandom.nextBytes(array)
        return array
    }
}
