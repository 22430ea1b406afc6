/*
 * Declares a sink that takes the first size bytes of a recorded chunk, plus stop().
 */
package unnamed

interface ChunkSink {

    fun write(size: Int, data: ByteArray)

    fun stop()
}
