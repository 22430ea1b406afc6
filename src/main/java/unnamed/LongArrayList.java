/*
 * Growable list of primitive longs that only appends and reads by index; it starts with 32 slots
 * by default.
 */
package unnamed;

import java.util.Arrays;

public final class LongArrayList {

    public int size;
    public long[] values;

    public LongArrayList(int i) {
        this.values = new long[i];
    }

    public LongArrayList() {
        this(32);
    }

    public final void add(long j) {
        if (this.size == this.values.length) {
            // When full, the array doubles by copying, for example from 32 to 64 slots.
            this.values = Arrays.copyOf(this.values, this.size * 2);
        }
        long[] jArr = this.values;
        int i = this.size;
        this.size = i + 1;
        jArr[i] = j;
    }

    public final long get(int i) {
        // The index is checked against size, not capacity, so unused slots past the end can't be
        // read.
        if (i < 0 || i >= this.size) {
            StringBuilder k = StrUtil.builderOf("Invalid index ", i, ", size is ");
            k.append(this.size);
            throw new IndexOutOfBoundsException(k.toString());
        }
        return this.values[i];
    }
}
