/*
 * Byte sink that is opened for a request, written in slices given by offset and length, and then
 * closed; every step may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface OutputSink {

    void open(Request request) throws IOException;

    void close() throws IOException;

    void write(byte[] buffer, int bufferStartOffset, int bytesReadIntoBuffer) throws IOException;
}
