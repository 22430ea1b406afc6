/*
 * Extends RxJava's SimpleQueue and redeclares poll() so that it returns the element type T.
 */
package unnamed;

import io.reactivex.internal.fuseable.SimpleQueue;

public interface PollableQueue<T> extends SimpleQueue<T> {
  @Override
  T poll();
}
