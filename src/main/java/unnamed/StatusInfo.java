/*
 * Snapshot of a provider's status: when it was taken, its state and value, and which type, source
 * and kind of provider reported it.
 */
package unnamed;

public interface StatusInfo {

  long getTimestamp();

  ProviderState getState();

  Object getValue();

  ProviderType getKind();

  ProviderSource getSource();

  ProviderKind getLevel();

  /**
   * Fallback for when nothing is known. It returns -1 for the timestamp, null for the value and
   * UNKNOWN for every enum, so callers can test for UNKNOWN instead of null.
   */
  public final static class UnknownStatusInfo implements StatusInfo {

    @Override
    public final long getTimestamp() {
      return -1L;
    }

    @Override
    public final ProviderState getState() {
      return ProviderState.UNKNOWN;
    }

    @Override
    public final Object getValue() {
      return null;
    }

    @Override
    public final ProviderType getKind() {
      return ProviderType.UNKNOWN;
    }

    @Override
    public final ProviderSource getSource() {
      return ProviderSource.UNKNOWN;
    }

    @Override
    public final ProviderKind getLevel() {
      return ProviderKind.UNKNOWN;
    }
  }
}
