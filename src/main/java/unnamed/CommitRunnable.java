/*
 * Swaps one cache entry for another in the owner's registry when run, unregistering the old entry
 * before registering the new one so this run never leaves both registered at once.
 */
package unnamed;

public final class CommitRunnable implements Runnable {
    public final Cache owner;
    public final Cache.Entry oldEntry;
    public final Cache.Entry newEntry;

    public CommitRunnable(Cache owner, Cache.Entry oldEntry, Cache.Entry newEntry) {
        this.owner = owner;
        this.oldEntry = oldEntry;
        this.newEntry = newEntry;
    }

    @Override
    public final void run() {
        Cache owner = this.owner;
        owner.registry.unregister(this.oldEntry);
        owner.registry.register(this.newEntry);
    }
}
