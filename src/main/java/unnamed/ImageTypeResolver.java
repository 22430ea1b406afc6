/*
 * Bundles a list of Glide ImageHeaderParser instances with a ParserFactory, a BufferProvider, a
 * BufferPool and a ContentResolver; the class only stores them in final fields and defines no
 * behaviour of its own.
 */
package unnamed;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.util.List;

public final class ImageTypeResolver {
    public final BufferProvider bufferProvider;
    public final ArrayPool arrayPool;
    public final ContentResolver contentResolver;
    public final List<ImageHeaderParser> parsers;
    public final ParserFactory factory;
    /**
     * One ParserFactory instance is shared by every resolver built with the four-argument
     * constructor.
     */
    public static final ParserFactory defaultFactory = new ParserFactory();

    public ImageTypeResolver(List<ImageHeaderParser> parsers, BufferProvider bufferProvider, ArrayPool byteArrayPool,
                             ContentResolver contentResolver) {
        this(parsers, defaultFactory, bufferProvider, byteArrayPool, contentResolver);
    }

    public ImageTypeResolver(List<ImageHeaderParser> parsers, ParserFactory factory, BufferProvider bufferProvider, ArrayPool byteArrayPool,
                             ContentResolver contentResolver) {
        this.factory = factory;
        this.bufferProvider = bufferProvider;
        this.arrayPool = byteArrayPool;
        this.contentResolver = contentResolver;
        this.parsers = parsers;
    }
}
