/*
 * Gives access to an OpenHelperFactory through getDelegate.
 */
package unnamed;

public interface DelegateProvider {
    OpenHelperFactory getDelegate();
}
