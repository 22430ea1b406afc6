/*
 * Holds the client, request and callback for one fetch, with the offset starting at request.f and
 * zero bytes downloaded. canceled is volatile, so a cancel set on one thread is seen by another.
 */
package unnamed;

public final class FetchJob {
    public final Callback callback;
    public volatile boolean canceled;
    public final wd host;
    public final gs request;
    public long startOffset;
    public long downloadedBytes;

    public interface Callback {
    }

    public FetchJob(wd client, gs request, byte[] buffer, Callback callback) {
        this.host = client;
        client.getClass();
        this.request = request;
        this.callback = callback;
        ((dp1) client.d).getClass();
        if (request.h == null) {
            request.a.toString();
        }
        this.startOffset = request.f;
    }
}
