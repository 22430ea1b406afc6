/*
 * Adapts a Runnable to the is1.d listener: only c(transition) runs it, every other callback is
 * empty, and the owner argument is not kept.
 */
package unnamed;

public final class RunOnEndListener implements is1.d {
    public final Runnable action;

    public RunOnEndListener(x80 owner, Runnable runnable) {
        this.action = runnable;
    }

    @Override
    public final void a(is1 transition) {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c(is1 transition) {
        this.action.run();
    }

    @Override
    public final void d() {
    }

    @Override
    public final void e() {
    }
}
