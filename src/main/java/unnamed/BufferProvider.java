/*
 * Glide's package-private ThumbnailQuery, the MediaStore thumbnail lookup ImageTypeResolver is
 * built with; nothing here calls on it.
 */
package unnamed;

public interface BufferProvider {
}
