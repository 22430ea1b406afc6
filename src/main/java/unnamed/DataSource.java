/*
 * Declares a readable source that is opened for one DataSpec and closed afterwards. While open it
 * reports its URI and response headers and tells added TransferListeners about transfers.
 * DataSourceFactory creates new instances.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.DataReader;
import androidx.media3.datasource.DataSpec;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A source of data that is opened for a {@link DataSpec} and closed when it is no longer required.
 */
public interface DataSource extends DataReader {

    /**
     * Factory for {@link DataSource} instances.
     */
    interface DataSourceFactory {
        /**
         * Creates a {@link DataSource} instance.
         *
         * @return A {@link DataSource} instance.
         */
        DataSource createDataSource();
    }
    /**
     * Opens the source to read the specified data.
     *
     * @param dataSpec Defines the data to be read.
     */
    long open(DataSpec dataSpec) throws IOException;

    /**
     * Returns the URI from which data is being read.
     *
     * @return The URI from which data is being read.
     */
    Uri getUri();

    /**
     * Returns the response headers. Empty unless an implementation provides them.
     *
     * @return The response headers.
     */
    default Map<String, List<String>> getResponseHeaders() {
        // The default is an empty immutable map, never null, so callers can iterate it without a
        // check.
        return Collections.emptyMap();
    }

    /**
     * Adds a {@link TransferListener} to listen to data transfers.
     *
     * @param transferListener The listener to be added.
     */
    void addTransferListener(TransferListener transferListener);

    /**
     * Closes the source.
     *
     * @throws IOException If an error occurs closing the source.
     */
    void close() throws IOException;
}
