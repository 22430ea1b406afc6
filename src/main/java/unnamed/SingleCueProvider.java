/*
 * Exposes a single event at time 0, before which no cues are shown.
 */
package unnamed;

import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Assertions;
import androidx.media3.extractor.text.Subtitle;

import java.util.Collections;
import java.util.List;

/**
 * A {@link Subtitle} that provides a single list of {@link Cue}s from time zero on.
 */
public final class SingleCueProvider implements Subtitle {

    public final List<Cue> cues;

    /**
     * @param cues The cue list.
     */
    public SingleCueProvider(List<Cue> cues) {
        this.cues = cues;
    }

    @Override
    public final int getNextEventTimeIndex(long timeUs) {
        // Only negative times have a later event (index 0); from 0 on there is none, which -1
        // signals.
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public final long getEventTime(int index) {
        // Index 0 is the only event.
        Assertions.checkArgument(index == 0);
        return 0;
    }

    @Override
    public final List<Cue> getCues(long timeUs) {
        // Before time 0 no cue is active; from 0 on, the whole list is.
        return timeUs >= 0 ? cues : Collections.emptyList();
    }

    @Override
    public final int getEventTimeCount() {
        return 1;
    }
}
