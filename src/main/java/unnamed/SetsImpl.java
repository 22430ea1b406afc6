/*
 * The set routines Guava's Sets keeps package-private and its ForwardingSet's standard methods
 * call: equality and hash code by the Set contract, and removeAll that walks whichever side is
 * smaller. DelegatingSet's standard* helpers route here.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Multiset;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

final class SetsImpl {
    private SetsImpl() {
    }

    /** Sum of the elements' hash codes, with null counting as 0. */
    static int hashCodeImpl(Set<?> s) {
        int hashCode = 0;
        for (Object o : s) {
            hashCode += o != null ? o.hashCode() : 0;
            hashCode = ~~hashCode; // keeps the sum an int on overflow
        }
        return hashCode;
    }

    /** Equal to any Set of the same size that holds all of s's elements. */
    static boolean equalsImpl(Set<?> s, Object object) {
        if (s == object) {
            return true;
        }
        if (object instanceof Set) {
            Set<?> o = (Set<?>) object;
            try {
                return s.size() == o.size() && s.containsAll(o);
            } catch (NullPointerException | ClassCastException ignored) {
                return false;
            }
        }
        return false;
    }

    static boolean removeAllImpl(Set<?> set, Collection<?> collection) {
        if (collection instanceof Multiset) {
            collection = ((Multiset<?>) collection).elementSet();
        }
        // With a larger set to remove, walking this set and asking the other is cheaper.
        if (collection instanceof Set && collection.size() > set.size()) {
            return Iterators.removeAll(set.iterator(), collection);
        }
        boolean changed = false;
        Iterator<?> iterator = collection.iterator();
        while (iterator.hasNext()) {
            changed |= set.remove(iterator.next());
        }
        return changed;
    }
}
