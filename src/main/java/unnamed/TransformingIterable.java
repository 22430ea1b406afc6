/*
 * Lazily applies function to each element of fromIterable, creating a fresh TransformingIterator
 * on every iterator() call.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterators;

import java.util.Iterator;

public final class TransformingIterable extends FluentIterable<Object> {

    public final Iterable fromIterable;
    public final Function function;

    public TransformingIterable(Iterable fromIterable, Function function) {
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
        return Iterators.transform(from, function);
    }
}
