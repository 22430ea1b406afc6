/*
 * Extends BaseQueue and redeclares poll() so that it returns the element type T.
 */
package unnamed;

public interface PollableQueue<T> extends BaseQueue<T> {
  @Override
  T poll();
}
