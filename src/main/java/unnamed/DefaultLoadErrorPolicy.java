/*
 * Decides the retry delay and the minimum retry count for failed loads.
 */
package unnamed;

import androidx.media3.common.ParserException;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.HttpDataSource.CleartextNotPermittedException;
import androidx.media3.exoplayer.upstream.Loader;

import java.io.FileNotFoundException;
import java.io.IOException;

/** Default {@link LoadErrorPolicy}. */
public final class DefaultLoadErrorPolicy implements LoadErrorPolicy {
    // -1 selects the retry count by data type.
    public final int minimumLoadableRetryCount;

    public DefaultLoadErrorPolicy(int minimumLoadableRetryCount) {
        this.minimumLoadableRetryCount = minimumLoadableRetryCount;
    }

    public DefaultLoadErrorPolicy() {
        this(-1);
    }

    @Override
    public long getRetryDelayMsFor(LoadErrorInfo loadErrorInfo) {
        IOException exception = loadErrorInfo.exception;
        // Parser errors, missing files, cleartext refusals, unexpected loader errors and
        // out-of-range positions return -9223372036854775807. Any other error waits (errorCount -
        // 1) * 1000 ms, capped at 5000: errorCount 1 gives 0, 3 gives 2000, and 7 or more gives
        // 5000.
        return exception instanceof ParserException
                || exception instanceof FileNotFoundException
                || exception instanceof CleartextNotPermittedException
                || exception instanceof Loader.UnexpectedLoaderException
                || DataSourceException.isCausedByPositionOutOfRange(exception)
                ? -9223372036854775807L
                : Math.min((loadErrorInfo.errorCount - 1) * 1000, 5000);
    }

    @Override
    public int getMinimumLoadableRetryCount(int dataType) {
        // With the default of -1, dataType 7 gets 6 and every other type gets 3; any other
        // configured value is returned for all types.
        return minimumLoadableRetryCount == -1
                ? (dataType == 7 ? 6 : 3)
                : minimumLoadableRetryCount;
    }
}
