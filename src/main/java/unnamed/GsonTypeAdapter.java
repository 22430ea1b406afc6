/*
 * Gson adapter that uses its own serializer and deserializer when they are set and otherwise hands
 * the work to a delegate adapter. The delegate is fetched once from gson, using the factory and
 * type token, and then cached. Null values never reach the serializer or deserializer.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class GsonTypeAdapter<T> extends JsonTypeAdapter<T> {
    /**
     * Volatile, so a delegate cached on one thread is seen by the others.
     */
    public volatile JsonTypeAdapter<T> delegate;
    public final ElementSerializer<T> serializer;
    public final ElementDeserializer<T> deserializer;
    public final JsonHelper gson;
    public final TypeToken<T> typeToken;
    public final AdapterFactory factory;

    public GsonTypeAdapter(ElementSerializer<T> serializer, ElementDeserializer<T> deserializer, JsonHelper gson, TypeToken<T> typeToken, AdapterFactory factory) {
        new SerializationContext();
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.factory = factory;
    }

    @Override
    public final T read(JsonReader in) throws IOException {
        // With no deserializer, reading goes straight to the delegate and the stream is not parsed
        // here.
        if (deserializer == null) {
            return (T) delegate().read(in);
        }

        JsonModel value = JsonStreams.parse(in);
        // A JSON null is parsed to the null model and read as null without calling the
        // deserializer.
        if (value instanceof JsonNullModel)
            return null;
        typeToken.getType();
        return (T) deserializer.deserialize();
    }

    @Override
    public final void write(JsonWriter out, T value) throws IOException {
        if (serializer == null) {
            delegate().write(out, value);
        } else if (value == null) {
            out.nullValue();
        } else {
            typeToken.getType();
            JsonModel tree = serializer.serialize();
            // The serializer's tree is written with the built-in JSON element adapter.
            BuiltinAdapters.JSON_ELEMENT.write(out, tree);
        }
    }

    private JsonTypeAdapter delegate() {
        JsonTypeAdapter d = delegate;
        // Looked up only on first use and cached in the field for later reads and writes.
        return d != null ? d : (delegate = gson.getDelegateAdapter(factory, typeToken));
    }

    public final class SerializationContext {
        private SerializationContext() {}
    }
}
