/*
 * Runs the first count of its filters over a picture's processor, in the order they were added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FilterChain {
    public final List<ScanFilter> filters = new ArrayList<>();

    public RgbPixelProcessor applyTo(RgbPixelProcessor processor, int count) {
        for (int i = 0; i < count; i++) {
            processor = filters.get(i).filter(processor);
        }
        return processor;
    }
}
