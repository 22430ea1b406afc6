/*
 * Invokes a listener by casting it and calling its m method with the stored flag.
 */
package unnamed;

public final class BooleanInvoker implements ListenerEvents.ListenerInvoker {
  public final boolean flag;

  public BooleanInvoker(boolean flag) {
    this.flag = flag;
  }

  @Override
  public final void invoke(Object listener) {
    ((androidx.media3.common.o.d) listener)
        .m(flag);
  }
}
