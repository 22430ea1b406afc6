/*
 * The random source ExceptionHelper hands out: java.util.Random values from a per-thread
 * instance. PlatformImpl is the shared ExceptionHelper used by the Throwable helpers.
 */
package unnamed

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.Random

class FallbackRandom : Random() {
    override fun nextBits(bitCount: Int): Int =
        ThreadLocalRandom.current().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = ThreadLocalRandom.current().nextInt()
}

object PlatformImpl : ExceptionHelper()
