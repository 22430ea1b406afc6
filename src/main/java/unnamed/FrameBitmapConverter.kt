/*
 * Constants of the YUV-to-ARGB conversion in OcrFrameAnalyzer: each colour sum is in units of
 * 1/1024 and is clamped to channelRange (0 to 262143, that is 0 to 255 after the shift by 10).
 */
package unnamed

object FrameBitmapConverter {
    val channelRange = 0..262143
}
