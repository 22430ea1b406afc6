/*
 * Pairs a value with its owner as a key; active is volatile so that changes to it are seen across
 * threads.
 */
package unnamed;

public final class ItemKey {
    public final Object value;
    public final KeyOwner owner;
    public volatile boolean active;

    public ItemKey(Object key, KeyOwner owner) {
        value = key;
        this.owner = owner;
        active = true;
    }

    @Override
    public final boolean equals(Object object) {
        boolean result = false;

        if (object instanceof ItemKey) {
            ItemKey other = (ItemKey) object;
            // Values match only when they are the same object, and the same object always has the
            // same hashCode, so hashCode stays consistent for this half.
            result = this.value == other.value && this.owner.equals(other.owner);
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode() + this.owner.identity.hashCode();
    }
}
