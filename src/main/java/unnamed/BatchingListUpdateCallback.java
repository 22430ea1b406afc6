/*
 * Merges consecutive insert, remove and change notifications into one range before passing them to
 * the wrapped ListUpdateCallback, and forwards moves right after flushing. At most one event is
 * pending, and it is sent only when a non-mergeable event arrives or dispatchLastEvent is called.
 */
package unnamed;

import androidx.recyclerview.widget.ListUpdateCallback;

public final class BatchingListUpdateCallback implements ListUpdateCallback {
    public final ListUpdateCallback mWrapped;
    // 0 = none, 1 = insert, 2 = remove, 3 = change
    public int mLastEventType = 0;
    public int mLastEventPosition = -1;
    public int mLastEventCount = -1;
    public Object mLastEventPayload = null;

    public BatchingListUpdateCallback(ListUpdateCallback wrapped) {
        this.mWrapped = wrapped;
    }

    @Override
    public final void onMoved(int fromPosition, int toPosition) {
        dispatchLastEvent();
        this.mWrapped.onMoved(fromPosition, toPosition);
    }

    @Override
    public final void onInserted(int position, int count) {
        // An insert merges when it starts inside or right after the pending range: a pending
        // insert of 5 at 2, then 3 at 7, gives position 2 and count 8.
        if (this.mLastEventType == 1 && position >= this.mLastEventPosition && position <= this.mLastEventPosition + this.mLastEventCount) {
            this.mLastEventCount += count;
            this.mLastEventPosition = Math.min(position, this.mLastEventPosition);
            return;
        }
        dispatchLastEvent();
        this.mLastEventPosition = position;
        this.mLastEventCount = count;
        this.mLastEventType = 1;
    }

    @Override
    public final void onRemoved(int position, int count) {
        // A remove merges when the pending position falls inside the new range: a pending remove
        // of 2 at 5, then 3 at 3, gives position 3 and count 5.
        if (this.mLastEventType == 2 && this.mLastEventPosition >= position && this.mLastEventPosition <= position + count) {
            this.mLastEventCount += count;
            this.mLastEventPosition = position;
            return;
        }
        dispatchLastEvent();
        this.mLastEventPosition = position;
        this.mLastEventCount = count;
        this.mLastEventType = 2;
    }

    @Override
    public final void onChanged(int position, int count, Object payload) {
        int lastEnd;
        // Changes merge only for overlapping or touching ranges with the identical payload object:
        // 2 at 4, then 3 at 6, gives position 4 and count max(6, 9) - 4 = 5.
        if (this.mLastEventType == 3 && position <= (lastEnd = this.mLastEventPosition + this.mLastEventCount) && position + count >= this.mLastEventPosition && this.mLastEventPayload == payload) {
            int lastPosition = this.mLastEventPosition;
            this.mLastEventPosition = Math.min(position, lastPosition);
            this.mLastEventCount = Math.max(lastEnd, position + count) - this.mLastEventPosition;
            return;
        }
        dispatchLastEvent();
        this.mLastEventPosition = position;
        this.mLastEventCount = count;
        this.mLastEventPayload = payload;
        this.mLastEventType = 3;
    }

    public final void dispatchLastEvent() {
        int type = this.mLastEventType;
        if (type == 0) {
            return;
        }
        if (type == 1) {
            this.mWrapped.onInserted(this.mLastEventPosition, this.mLastEventCount);
        } else if (type != 2) {
            if (type == 3) {
                this.mWrapped.onChanged(this.mLastEventPosition, this.mLastEventCount, this.mLastEventPayload);
            }
        } else {
            this.mWrapped.onRemoved(this.mLastEventPosition, this.mLastEventCount);
        }
        // Position and count are left as they are, since type 0 alone marks that nothing is
        // pending; clearing the payload drops its reference.
        this.mLastEventPayload = null;
        this.mLastEventType = 0;
    }
}
