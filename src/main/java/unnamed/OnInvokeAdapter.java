/*
 * Keeps only kind from its constructor; the source and i arguments are ignored. invoke casts the
 * observer to AnalyticsListener, so an observer of another type throws ClassCastException.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class OnInvokeAdapter implements ListenerSet.Event {
	public final int kind;

	public OnInvokeAdapter(AnalyticsListener.EventTime source, int i, int kind) {
		this.kind = kind;
	}

	@Override
	public void invoke(Object observer) {
		// Each kind only checks that the listener is a non-null AnalyticsListener.
		switch (kind) {
		case 0:
			((AnalyticsListener) observer).getClass();
			break;
		case 1:
			((AnalyticsListener) observer).getClass();
			break;
		case 2:
			((AnalyticsListener) observer).getClass();
			break;
		default:
			((AnalyticsListener) observer).getClass();
			break;
		}
	}
}
