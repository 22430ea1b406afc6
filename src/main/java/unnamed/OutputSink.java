/*
 * Byte sink that is opened for a request, written in slices given by offset and length, and then
 * closed; every step may throw IOException.
 */
package unnamed;

import androidx.media3.datasource.DataSpec;

import java.io.IOException;

public interface OutputSink {

    void open(DataSpec request) throws IOException;

    void close() throws IOException;

    void write(byte[] buffer, int bufferStartOffset, int bytesReadIntoBuffer) throws IOException;
}
