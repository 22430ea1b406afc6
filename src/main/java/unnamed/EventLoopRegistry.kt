/*
 * Keeps one event loop per thread: the first request on a thread creates a ThreadBoundEventLoop
 * and stores it, and later calls on that thread get the same one back.
 */
package unnamed

object EventLoopRegistry {
    val threadLocalEventLoop = ThreadLocal<EventLoop?>()

    fun currentEventLoop(): EventLoop {
        // 1. 尝试获取当前线程绑定的事件循环
        var eventLoop = threadLocalEventLoop.get()

        // 2. 若不存在，创建新事件循环并绑定到当前线程
        if (eventLoop == null) {
            eventLoop = ThreadBoundEventLoop(Thread.currentThread())
            threadLocalEventLoop.set(eventLoop)
        }

        // 3. 返回事件循环（可能为新创建的实例）
        return eventLoop
    }
}
