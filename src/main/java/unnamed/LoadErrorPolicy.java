/*
 * Defines how a loader picks the wait before retrying a failed load and the minimum number of
 * retries, with LoadErrorInfo carrying the failure's exception and how many times the load has
 * failed so far.
 */
package unnamed;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import java.io.IOException;

/**
 * Decides how failed loads are retried.
 */
public interface LoadErrorPolicy {
    /**
     * Returns the delay in milliseconds before the failed load described by {@code loadErrorInfo}
     * is retried.
     */
    long getRetryDelayMsFor(LoadErrorInfo loadErrorInfo);
    /**
     * Returns the minimum number of times a load is retried before its error is propagated.
     */
    int getMinimumLoadableRetryCount(int defalutRetryCount);

    /** Describes a failed load and how often it has failed. */
    final class LoadErrorInfo {
        public final IOException exception;
        /**
         * Failure count supplied by the caller; the constructor stores it without checking its
         * range.
         */
        public final int errorCount;
        public LoadErrorInfo(LoadEventInfo dataSpec,
                             MediaLoadData loadEventInfo,
                             IOException exception,
                             int errorCount) {
            this.exception = exception;
            this.errorCount = errorCount;

        }
    }
}
