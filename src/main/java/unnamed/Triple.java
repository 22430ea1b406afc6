/*
 * The constructor accepts a package id, a type index and an entry index; the class declares no
 * fields.
 */
package unnamed;

public final class Triple {
    public Triple(int packageId, int typeIndex, int entryIndex) {
    }
}
