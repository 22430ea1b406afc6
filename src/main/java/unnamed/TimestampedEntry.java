/*
 * Immutable holder pairing a payload with two long timestamps, createdAt and finishedAt, fixed at
 * construction.
 */
package unnamed;

public final class TimestampedEntry {


  public final Payload payload;

  public final long createdAt;

  public final long finishedAt;

  public TimestampedEntry(final Payload payload, final long createdAt, final long finishedAt) {
    this.payload = payload;
    this.createdAt = createdAt;
    this.finishedAt = finishedAt;
  }


}
