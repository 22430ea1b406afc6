/*
 * Encodes bytes as Base64 text using a caller-chosen 64-symbol alphabet, either standard or
 * URL-safe. Full 3-byte groups become four symbols in the loop. A 1- or 2-byte tail is encoded
 * afterward and padded with '='.
 */
package unnamed

import okio.ByteString.Companion.encodeUtf8

object Base64Encoder {

    val STANDARD_ALPHABET: ByteArray = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".encodeUtf8().toByteArray()
    val URL_SAFE_ALPHABET: ByteArray = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".encodeUtf8().toByteArray()

    fun encode(source: ByteArray, map: ByteArray): String {
        // Output length is the group count rounded up, times four; for 4 input bytes, (4+2)/3*4 =
        // 8 characters.
        val buffer = ByteArray((source.size + 2) / 3 * 4)
        var bufferIndex = 0

        val length = source.size
        // limit is the largest multiple of three not above the length; for example, 7 bytes give a
        // limit of 6 and a 1-byte tail.
        val limit = length - length % 3
        var i = 0
        while (i < limit) {
            val bI = i++
            val b0 = source[bI].toInt()

            val b1 = i++.let { bI ->
                source[bI].toInt()
            }

            val b2 = i++.let { bI ->
                source[bI].toInt()
            }

            // Masking with 0xff before shifting undoes sign extension of negative bytes, so every
            // index stays in 0..63.
            buffer[bufferIndex++] = map[b0 and 0xff shr 2]

            buffer[bufferIndex++] = map[(b0 and 0x03 shl 4) or (b1 and 0xff shr 4)]

            buffer[bufferIndex++] = map[(b1 and 0x0f shl 2) or (b2 and 0xff shr 6)]

            buffer[bufferIndex++] = map[b2 and 0x3f]
        }

        when (length - limit) {
            1 -> {
                val b0 = source[i++].toInt()
                i = bufferIndex++
                var bI = (b0 and 0xff shr 2).toByte()

                buffer[i] = map[bI.toInt()]
                i = bufferIndex++
                buffer[i] = map[b0.toByte().toInt() and 0x03 shl 4]

                buffer[bufferIndex++] = '='.code.toByte()
                buffer[bufferIndex] = '='.code.toByte()
            }
            2 -> {
                val b0 = source[i++].toInt()
                val b1 = source[i].toInt()
                buffer[bufferIndex++] = map[b0 and 0xff shr 2]
                buffer[bufferIndex++] = map[b0 and 0x03 shl 4 or (b1 and 0xff shr 4)]
                buffer[bufferIndex++] = map[b1 and 0x0f shl 2]
                buffer[bufferIndex] = '='.code.toByte()
            }
        }

        return String(buffer, CharsetConstants.getCharset())
    }
}
