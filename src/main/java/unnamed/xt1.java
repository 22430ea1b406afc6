/*
 * Gson stream adapter base: a subclass reads a T from a JsonReader and writes a T to a JsonWriter.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public abstract class xt1<T> {
    public abstract T a(JsonReader jsonReader) throws IOException;

    public abstract void b(JsonWriter jsonWriter, T value) throws IOException;
}
