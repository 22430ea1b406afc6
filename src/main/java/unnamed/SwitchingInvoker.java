/*
 * Implements a listener-list event whose invoke casts each target to AnalyticsEventListener
 * according to mode. A target of any other type raises ClassCastException.
 */
package unnamed;

public final class SwitchingInvoker implements ListenerList.Event {

    public final int mode;

    /**
     * This constructor always sets mode to 1.
     */
    public SwitchingInvoker(int dummy, AnalyticsEventListener.EventInfo targetSwitcher,
                            boolean invokeDefault) {
        mode = 1;
    }

    /**
     * Only mode is kept; values other than 0 and 1 take the default branch.
     */
    public SwitchingInvoker(AnalyticsEventListener.EventInfo targetInvoker, boolean invokeDefault,
                            int dummy, int mode) {
        this.mode = mode;
    }

    // No callback is made for these events; the target is only cast to the listener type.
    @Override
    public void invoke(Object target) {
        switch (mode) {
            case 0: {
                AnalyticsEventListener asyncLongEventReporter = (AnalyticsEventListener) target;
                break;
            }
            case 1: {
                AnalyticsEventListener eventReporter = (AnalyticsEventListener) target;
                break;
            }
            default: {
                AnalyticsEventListener syncLongEventReporter = (AnalyticsEventListener) target;
                break;
            }
        }
    }
}
