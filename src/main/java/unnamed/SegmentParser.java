/*
 * Holds parse state: two shared splitters on ':' and '*', a growing list of timestamped entries,
 * and a mutable read position and count.
 */
package unnamed;

import com.google.common.base.Splitter;

import java.util.ArrayList;

public final class SegmentParser {

  public static final Splitter COLON_SPLITTER = Splitter.on(':');

  public static final Splitter STAR_SPLITTER = Splitter.on('*');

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
