/*
 * Keeps only kind from its constructor; the source and i arguments are ignored. invoke casts the
 * observer to k3, so an observer of another type throws ClassCastException.
 */
package unnamed;

public final class OnInvokeAdapter implements uo0.a {
	public final int kind;

	public OnInvokeAdapter(k3.a source, int i, int kind) {
		this.kind = kind;
	}

	@Override
	public void invoke(Object observer) {
		// Each kind only checks that the listener is a non-null k3.
		switch (kind) {
		case 0:
			((k3) observer).getClass();
			break;
		case 1:
			((k3) observer).getClass();
			break;
		case 2:
			((k3) observer).getClass();
			break;
		default:
			((k3) observer).getClass();
			break;
		}
	}
}
