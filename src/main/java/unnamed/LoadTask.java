/*
 * Holds everything for one load-error report until run delivers it. The two Object arguments are
 * cast according to type only at run time, so a mismatched pair fails with ClassCastException when
 * the task runs, not when it is built.
 */
package unnamed;

import android.util.Pair;

import java.io.IOException;

/**
 * Reports a load error to a listener: for type 0 through the forwarding listener held in
 * {@code arg1}, otherwise to the listener in {@code arg2} with the window index and period id of
 * the dispatcher in {@code arg1}.
 */
public final class LoadTask implements Runnable {
        public final int type;
        public final IOException exception;
        public final LoadEventInfo dataSpec;
        public final MediaLoadData loadEventInfo;
        /**
         * Passed through unchanged as the last argument on both paths.
         */
        public final boolean canceled;
        public final Object arg1;
        public final Object arg2;

    public LoadTask(
            Object arg1,
            Object arg2,
            LoadEventInfo dataSpec,
            MediaLoadData loadEventInfo,
            IOException exception,
            boolean canceled,
            int type) {
        this.type = type;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.dataSpec = dataSpec;
        this.loadEventInfo = loadEventInfo;
        this.exception = exception;
        this.canceled = canceled;
    }

    @Override
    public void run() {
        switch(type){
            // arg2 must be a Pair of an Integer and a PlaybackSource.PeriodId, whose elements
            // become the first two arguments.
            case 0:
            ((androidx.media3.exoplayer.k.a) arg1).this$0.h.L(((Pair<Integer, PlaybackSource.PeriodId>)arg2).first, ((Pair<Integer, PlaybackSource.PeriodId>)arg2).second, dataSpec,
                    loadEventInfo, exception, canceled);
                break;
            // Every nonzero type, negative values included, lands here.
            default:
                ((SourceEventListener) arg2)
                        .onLoadError(
                                ((SourceEventListener.Dispatcher) arg1).windowIndex,
                                ((SourceEventListener.Dispatcher) arg1).periodId,
                                dataSpec,
                                loadEventInfo,
                                exception,
                                canceled);
                break;
        }
    }

}
