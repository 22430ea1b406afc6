/*
 * What a TimestampedEntry carries between its two timestamps. Nothing here reads it, and the
 * library the entry comes from is not identified, so it has no members.
 */
package unnamed;

public interface Payload {
}
