/*
 * Lazily applies function to each element of fromIterable, creating a fresh TransformingIterator
 * on every iterator() call.
 */
package unnamed;

import java.util.Iterator;

public final class TransformingIterable extends ChainableIterable<Object> {

    public final Iterable fromIterable;
    public final Transform function;

    public TransformingIterable(Iterable fromIterable, Transform function) {
        this.fromIterable = fromIterable;
        this.function = function;
    }

    @Override
    public final Iterator<Object> iterator() {
        Iterator from = fromIterable.iterator();
        // The getClass() calls throw NullPointerException for a null iterator or function when
        // iteration begins, not at construction.
        from.getClass();
        function.getClass();
        return new TransformingIterator(from, function);
    }
}
