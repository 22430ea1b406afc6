/*
 * Forwards recorded audio chunks to the owner's current session.
 */
package unnamed

/**
 * 将录音数据回调转发给 [SpeechRecorderConfig] 的 [recognitionClient]；字节数为负时忽略。
 */
class ByteArrayCallbackAdapter(val owner: SpeechRecorderConfig) : AudioRecorder.DataCallback {
    override fun onDataReceived(bytesRead: Int, buffer: ByteArray) {
        // The session is read once into a local, so the null check and the write use the same
        // object.
        val session = owner.recognitionClient ?: return
        // A zero count still writes; only negative counts are dropped.
        if (bytesRead >= 0) {
            session.write(bytesRead, buffer)
        }
    }
}
