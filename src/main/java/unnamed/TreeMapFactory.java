/*
 * Creates a new, empty, naturally ordered TreeMap on every construct call.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;

import java.util.TreeMap;

public final class TreeMapFactory implements ObjectConstructor<Object> {

    @Override
    public final Object construct() {
        return new TreeMap<>();
    }
}
