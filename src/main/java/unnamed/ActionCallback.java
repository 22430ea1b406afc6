/*
 * Event sent to each PlaybackListener in a listener list. Only the kind is kept, and the event
 * info and string given to the constructor are dropped.
 */
package unnamed;

public final class ActionCallback implements ListenerList.Event {
    public final int kind;

    public ActionCallback(PlaybackListener.EventInfo eventInfo, String string2, int n) {
        this.kind = n;
    }

    // Both variants only check the listener for null.
    @Override
    public final void invoke(Object object) {
        switch (this.kind) {
            case 0: {
                ((PlaybackListener) object).getClass();
                return;
            }
            default: {
                ((PlaybackListener) object).getClass();
                return;
            }
        }
    }
}
