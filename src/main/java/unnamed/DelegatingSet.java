/*
 * Set wrapper whose equality and hash come from the set returned by delegate(). Its standard*
 * helpers route to routines of Guava's Sets, copied in SetsImpl.
 */
package unnamed;

import com.google.common.collect.ForwardingCollection;

import java.util.Collection;
import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class DelegatingSet<E> extends ForwardingCollection<E> implements Set<E> {
    @Override
    public abstract Set<E> delegate();

    @Override
    public boolean equals(@CheckForNull Object obj) {
        // The identity check answers equals(this) without touching the delegate.
        return obj == this || delegate().equals(obj);
    }

    @Override
    public int hashCode() {
        return delegate().hashCode();
    }

    @Override
    public boolean standardRemoveAll(Collection<?> collection) {
        // Calling getClass() throws NullPointerException for a null collection before any removal
        // starts.
        collection.getClass();
        return SetsImpl.removeAllImpl(this, (Collection) collection);
    }

    public boolean standardEquals(@CheckForNull Object obj) {
        return SetsImpl.equalsImpl(this, obj);
    }

    public int standardHashCode() {
        return SetsImpl.hashCodeImpl(this);
    }
}
