/*
 * Declares how to check for and request cancellation, plus a callback that reports data ready, a
 * retry, or a failure together with its key, fetcher and source.
 */
package unnamed;

public interface Call2 {   
    boolean isCancelled();
    
    void cancel();
    
    public interface Callback
    {
        void onDataReady(final yl0 key, final Object data, final wr<?> fetcher, final cs source, final yl0 sourceKey);
        
        void onRetry();
        
        void onFailed(final yl0 key, final Exception error, final wr<?> fetcher, final cs source);
    }
}
