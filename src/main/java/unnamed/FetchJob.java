/*
 * Holds the client, request and callback for one fetch, with the offset starting at request.position and
 * zero bytes downloaded. canceled is volatile, so a cancel set on one thread is seen by another.
 */
package unnamed;

import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheDataSource;

public final class FetchJob {
    public final Callback callback;
    public volatile boolean canceled;
    public final CacheDataSource host;
    public final DataSpec request;
    public long startOffset;
    public long downloadedBytes;

    public interface Callback {
    }

    public FetchJob(CacheDataSource client, DataSpec request, byte[] buffer, Callback callback) {
        this.host = client;
        client.getClass();
        this.request = request;
        this.callback = callback;
        client.getCacheKeyFactory().getClass();
        if (request.key == null) {
            request.uri.toString();
        }
        this.startOffset = request.position;
    }
}
