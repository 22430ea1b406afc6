/*
 * Supplies separator positions to the TextSplitter segment iterator, using the MatcherStrategy's
 * matcher to find each delimiter.
 */
package unnamed;

/**
 * An iterator that breaks a {@link CharSequence} into segments around matches of the given delimiter.
 */
public final class DelimiterIterator extends TextSplitter.SegmentIterator {

    public final MatcherStrategy splitter;

    public DelimiterIterator(MatcherStrategy splitter1, TextSplitter splitter2,
                      CharSequence toSplit) {
        super(splitter2, toSplit);
        this.splitter = splitter1;
    }

    @Override
    public final int separatorStart(int start) {
        // Position of the next match that the matcher's indexIn finds when searching from start.
        return splitter.matcher.indexIn(toSplit, start);
    }

    @Override
    public final int separatorEnd(int separatorPosition) {
        // Each separator is one character long, so the next segment begins right after it.
        return separatorPosition + 1;
    }
}
