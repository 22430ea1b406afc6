/*
 * Gson stream adapter base: a subclass reads a T from a JsonReader and writes a T to a JsonWriter.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public abstract class TypeAdapter<T> {
    public abstract T read(JsonReader jsonReader) throws IOException;

    public abstract void write(JsonWriter jsonWriter, T value) throws IOException;
}
