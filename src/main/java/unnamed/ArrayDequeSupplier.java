/*
 * Supplies a new, empty ArrayDeque on every get call.
 */
package unnamed;

import java.util.ArrayDeque;

public final class ArrayDequeSupplier implements Supplier<Object> {
    @Override
    public final Object get() {
        return new ArrayDeque<>();
    }
}
