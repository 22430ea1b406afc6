package unnamed

/**
 * Maps a pair of ints to its first component for ordering.
 */
object PairFirstSelector : Function1<Pair<Int, Int>, Comparable<*>> {
    override fun invoke(pair: Pair<Int, Int>) = pair.first
}
