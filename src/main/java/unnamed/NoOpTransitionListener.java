/*
 * xf subclass whose b and c overrides ignore their arguments.
 */
package unnamed;

public final class NoOpTransitionListener extends xf {
    @Override
    public final void b(fg value) {
    }

    @Override
    public final void c(ag value) {
    }
}
