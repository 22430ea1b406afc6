/*
 * Pairs a count with an items array; nothing ties count to items.length.
 */
package unnamed;

public final class OptionGroup {
    public final int count;
    public final OptionItem[] items;

    @Deprecated
    public OptionGroup(int count, OptionItem[] items) {
        this.count = count;
        this.items = items;
    }
}
