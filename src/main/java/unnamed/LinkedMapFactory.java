/*
 * Returns a new, empty, insertion-ordered LinkedHashMap on every construct call.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;

import java.util.LinkedHashMap;

public final class LinkedMapFactory implements ObjectConstructor<Object> {
    @Override
    public final Object construct() {
        return new LinkedHashMap<>();
    }
}
