/*
 * Set wrapper whose equality and hash come from the set returned by delegate(). Its standard*
 * helpers route to routines in com.google.common.collect.d1.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class DelegatingSet<E> extends s70<E> implements Set<E> {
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
        return com.google.common.collect.d1.e(this, (Collection) collection);
    }

    public boolean standardEquals(@CheckForNull Object obj) {
        return com.google.common.collect.d1.a(this, obj);
    }

    public int standardHashCode() {
        return com.google.common.collect.d1.c(this);
    }
}
