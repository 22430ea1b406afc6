package unnamed

class DisabledStateHolder : LockFreeQueue<TimedRunnable>(false)
