/*
 * Looks up results for a string with case and accent options; failures throw LookupException.
 */
package unnamed;

import java.util.List;

public interface WordLookup {

    StrUtil EMPTY_HELPER = new StrUtil();

    List<LookupResult> lookup(String string, boolean caseSensitive, boolean ignoreAccents)
            throws Lookups.LookupException;
}
