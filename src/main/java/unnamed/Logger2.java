/*
 * Declares a two-method logging contract plus a console implementation that prefixes each message
 * with its level in brackets, as in "[INFO] started"; the throwable variant also prints the stack
 * trace to standard output.
 */
package unnamed;

import java.util.logging.Level;

public interface Logger2 {
    void log(Level level, String str);

    void logWithThrowable(Level level, String str, Throwable throwable);

    final class ConsoleLogger implements Logger2 {
        @Override
        public final void log(Level logLevel, String message) {
            System.out.println("[" + logLevel + "] " + message);
        }

        @Override
        public final void logWithThrowable(Level logLevel, String message, Throwable throwable2) {
            System.out.println("[" + logLevel + "] " + message);
            throwable2.printStackTrace(System.out);
        }
    }
}
