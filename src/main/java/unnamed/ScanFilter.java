/*
 * The document-scan look: each pixel becomes grey and its grey is stretched so that paper
 * (light) turns white and ink (dark) turns black, the tones between spread over the full range.
 */
package unnamed;

public final class ScanFilter {
    private static final int BLACK_POINT = 60;
    private static final int WHITE_POINT = 190;

    public RgbPixelProcessor filter(RgbPixelProcessor processor) {
        int[] pixels = processor.getPixels();
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int grey = (((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000;
            int v = (grey - BLACK_POINT) * 255 / (WHITE_POINT - BLACK_POINT);
            v = Math.max(0, Math.min(255, v));
            pixels[i] = (c & 0xff000000) | (v << 16) | (v << 8) | v;
        }
        return processor;
    }
}
