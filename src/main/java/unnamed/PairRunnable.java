package unnamed;

import android.util.Pair;

/**
 * Forwards an Integer and PeriodId pair to one of four methods on owner.this$0.h, chosen by kind.
 * Kinds 0 to 2 call c0, T and N, and any other kind calls V.
 */
public final class PairRunnable implements Runnable {
    public final int kind;
    public final androidx.media3.exoplayer.k.a owner;
    public final Pair pair;

    public PairRunnable(androidx.media3.exoplayer.k.a a, Pair pair, int n) {
        this.kind = n;
        this.owner = a;
        this.pair = pair;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The pair's first value must be an Integer and its second a PeriodId, or the cast
                // throws ClassCastException.
                this.owner.this$0.h.c0((Integer) this.pair.first, (SourceEvents.PeriodId) this.pair.second);
                return;
            case 1:
                this.owner.this$0.h.T((Integer) this.pair.first, (SourceEvents.PeriodId) this.pair.second);
                return;
            case 2:
                this.owner.this$0.h.N((Integer) this.pair.first, (SourceEvents.PeriodId) this.pair.second);
                return;
            default:
                this.owner.this$0.h.V((Integer) this.pair.first, (SourceEvents.PeriodId) this.pair.second);
                return;
        }
    }
}
