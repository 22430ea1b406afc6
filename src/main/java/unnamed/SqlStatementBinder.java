/*
 * Binds the parameters of an SQL statement by position and closes it when done; bindDouble takes
 * its value before its index.
 */
package unnamed;

import java.io.Closeable;

public interface SqlStatementBinder extends Closeable {

    void bindString(int sqlIndex, String string);

    void bindLong(int sqlIndex, long value);

    void bindBlob(int sqlIndex, byte[] value);

    void bindDouble(double element, int elementIndex);

    void bindNull(int i);
}
