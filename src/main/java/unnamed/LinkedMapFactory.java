/*
 * Returns a new, empty, insertion-ordered LinkedHashMap on every get call.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class LinkedMapFactory implements ObjectFactory<Object> {
    @Override
    public final Object get() {
        return new LinkedHashMap<>();
    }
}
