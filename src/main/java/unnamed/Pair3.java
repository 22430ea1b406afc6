/*
 * Immutable holder for two values of independent types, compared element by element through
 * Equality.equal and hashed by XOR of the element hashes, with null hashing as 0.
 */
package unnamed;

import androidx.core.util.ObjectsCompat;

/** A tiny 2-element container. */
public final class Pair3<F, S> {

  /** The first element of the pair. */
  public final F first;

  /** The second element of the pair. */
  public final S second;

  /** Creates a pair with the given values. */
  public Pair3(F first, S second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof Pair3)) {
      return false;
    }

    Pair3<?, ?> p = (Pair3<?, ?>) o;
    return ObjectsCompat.equals(p.first, first) && ObjectsCompat.equals(p.second, second);
  }

  @Override
  public final int hashCode() {
    // XOR is symmetric, so (a, b) and (b, a) share a hash, and two nulls hash to 0.
    return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
  }

  @Override
  public final String toString() {
    return "Pair{" + first + " " + second + "}";
  }
}
