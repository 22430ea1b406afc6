package unnamed;

import androidx.media3.datasource.DataSpec;

/**
 * Interface for callbacks to be notified of {@link DataSource} transfer events.
 */
public interface TransferListener {

    /**
     * Called when data transfer is initialized
     *
     * @param dataSpec The request used to transfer data.
     */
    void onTransferInitializing(DataSpec dataSpec, boolean isNetwork);

    /**
     * Called when the transfer ends.
     *
     * @param dataSpec The request used to transfer data.
     */
    void onTransferEnd(DataSpec dataSpec, boolean isNetwork);


    /**
     * Called when a chunk of data is transferred.
     *
     * @param dataSpec          The request used to transfer data.
     * @param bytesTransferred  The number of bytes transferred by this chunk.
     */
    void onBytesTransferred(
            DataSpec dataSpec, boolean isNetwork, int bytesTransferred);

    /**
     * Called when the source is reset.
     */
    void onSourceReset();
}
