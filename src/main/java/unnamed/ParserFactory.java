/*
 * Glide's package-private FileService, which its ThumbnailStreamOpener (ImageTypeResolver here)
 * keeps one shared instance of; nothing here calls on it.
 */
package unnamed;

public final class ParserFactory {
}
