/*
 * Declares how to check for and request cancellation, plus a callback that reports data ready, a
 * retry, or a failure together with its key, fetcher and source.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

public interface Call2 {   
    boolean isCancelled();
    
    void cancel();
    
    public interface Callback
    {
        void onDataReady(final Key key, final Object data, final DataFetcher<?> fetcher, final com.bumptech.glide.load.DataSource source, final Key sourceKey);
        
        void onRetry();
        
        void onFailed(final Key key, final Exception error, final DataFetcher<?> fetcher, final com.bumptech.glide.load.DataSource source);
    }
}
