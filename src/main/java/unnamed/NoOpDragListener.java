/*
 * Passes only version to yl1.a. The owner is dropped, and both overrides ignore their arguments.
 */
package unnamed;

public final class NoOpDragListener extends yl1.a {
    public NoOpDragListener(ac1 owner, int version) {
        super(version);
    }

    @Override
    public final void c(j90 db) {
    }

    @Override
    public final void f(j90 db, int from, int to) {
    }
}
