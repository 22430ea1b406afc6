/*
 * Base of BaseTask. Nothing here calls on it, and the library the task comes from is not
 * identified, so it adds no members.
 */
package unnamed;

public abstract class AbstractModel {
}
