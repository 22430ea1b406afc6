/*
 * The owner a CommitRunnable swaps entries in: its registry holds the registered entries, and
 * register and unregister add and remove one. The library it comes from is not identified.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public class Cache {
    public final Registry registry = new Registry();

    public static class Entry {
    }

    public static final class Registry {
        private final Set<Entry> entries = new LinkedHashSet<>();

        public synchronized void register(Entry entry) {
            entries.add(entry);
        }

        public synchronized void unregister(Entry entry) {
            entries.remove(entry);
        }
    }
}
