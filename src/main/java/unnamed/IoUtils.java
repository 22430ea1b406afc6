/*
 * Closes a DataSource when it is non-null, silently discarding any IOException thrown while
 * closing.
 */
package unnamed;

import java.io.IOException;

public final class IoUtils {
    private IoUtils() {
    }

    public static void close(DataSource dataSource) {
        if (dataSource != null) {
            try {
                dataSource.close();
            } catch (IOException ignored) {
            }
        }
    }
}
