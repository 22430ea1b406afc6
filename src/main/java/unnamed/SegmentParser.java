/*
 * Holds parse state: two shared splitters on ':' and '*', a growing list of timestamped entries,
 * and a mutable read position and count.
 */
package unnamed;

import java.util.ArrayList;

public final class SegmentParser {

  public static final CharSplitter COLON_SPLITTER = CharSplitter.of(':');

  public static final CharSplitter STAR_SPLITTER = CharSplitter.of('*');

  public final ArrayList<Entry> entries = new ArrayList<Entry>();

  public int position = 0;

  public int count;

  public static final class Entry {

    public final long timestamp;

    public final int position;

    public Entry(int kind, long timestamp, int position) {
      this.timestamp = timestamp;
      this.position = position;
    }
  }

}
