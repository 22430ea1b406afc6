/*
 * Holds a recorder handler, chunk sink and fixed 16 kHz rate.
 */
package unnamed

import android.content.Context

class SpeechRecorderConfig(context: Context) {
    var handler: RecorderHandler? = null
    var session: ChunkSink? = null
    val sampleRate: Float = 16000.0f
}
