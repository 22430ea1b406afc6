/*
 * One item of an OptionGroup. Nothing here reads it, and the library the group comes from is not
 * identified, so it has no members.
 */
package unnamed;

public interface OptionItem {
}
