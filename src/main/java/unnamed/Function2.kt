package unnamed

public interface Function2<in P1, in P2, out R> : kotlin.Function<R> {
    /** Calls this function with the given arguments. */
    public operator fun invoke(p1: P1, p2: P2): R
}
