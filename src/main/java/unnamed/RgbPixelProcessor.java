/*
 * Gives the filters of a FilterChain the pixels of a FilterImage, one ARGB int a pixel.
 */
package unnamed;

public final class RgbPixelProcessor {
    private final FilterImage image;

    RgbPixelProcessor(FilterImage image) {
        this.image = image;
    }

    public FilterImage getImage() {
        return image;
    }

    public int[] getPixels() {
        return image.pixels;
    }
}
