/*
 * One result of a WordLookup. Nothing here reads it, and the library the lookup comes from is not
 * identified, so it has no members.
 */
package unnamed;

public interface LookupResult {
}
