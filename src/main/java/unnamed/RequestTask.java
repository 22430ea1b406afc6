/*
 * Contract for a request that can be started, paused, cleared and queried for state.
 */
package unnamed;

public interface RequestTask {
    void begin();

    void clear();

    boolean isCancelled();

    boolean isComplete();

    boolean isEquivalentTo(RequestTask other);

    boolean isResourceSet();

    boolean isRunning();

    void pause();
}
