/*
 * Holds a recorder handler, chunk sink and fixed 16 kHz rate.
 */
package unnamed

import android.content.Context

class SpeechRecorderConfig(context: Context) {
    var recorder: RecorderHandler? = null
    var recognitionClient: ChunkSink? = null
    val sampleRate: Float = 16000.0f
}
