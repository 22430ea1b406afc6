/*
 * Creates a new, empty, naturally ordered TreeMap on every create call.
 */
package unnamed;

import java.util.TreeMap;

public final class TreeMapFactory implements InstanceFactory<Object> {

    @Override
    public final Object create() {
        return new TreeMap<>();
    }
}
