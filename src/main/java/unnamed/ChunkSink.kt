/*
 * Declares a sink that takes byte chunks tagged by stream id, plus stop().
 */
package unnamed

interface ChunkSink {

    fun write(streamId: Int, data: ByteArray)

    fun stop()
}
