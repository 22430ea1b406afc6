/*
 * The type a StatusInfo reports. Only UNKNOWN is named by the code here (the fallback status); the
 * library StatusInfo comes from is not identified.
 */
package unnamed;

public enum ProviderType {
    UNKNOWN
}
