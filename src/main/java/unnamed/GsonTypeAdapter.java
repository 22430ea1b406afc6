/*
 * Gson adapter that uses its own serializer and deserializer when they are set and otherwise hands
 * the work to a delegate adapter. The delegate is fetched once from gson, using the factory and
 * type token, and then cached. Null values never reach the serializer or deserializer.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public final class GsonTypeAdapter<T> extends TypeAdapter<T> {
    /**
     * Volatile, so a delegate cached on one thread is seen by the others.
     */
    public volatile TypeAdapter<T> delegate;
    public final JsonSerializer<T> serializer;
    public final JsonDeserializer<T> deserializer;
    public final Gson gson;
    public final TypeToken<T> typeToken;
    public final TypeAdapterFactory factory;
    private final SerializationContext context;

    public GsonTypeAdapter(JsonSerializer<T> serializer, JsonDeserializer<T> deserializer, Gson gson, TypeToken<T> typeToken, TypeAdapterFactory factory) {
        context = new SerializationContext();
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

        JsonElement value = Streams.parse(in);
        // A JSON null is parsed to the null model and read as null without calling the
        // deserializer.
        if (value instanceof JsonNull)
            return null;
        return (T) deserializer.deserialize(value, typeToken.getType(), context);
    }

    @Override
    public final void write(JsonWriter out, T value) throws IOException {
        if (serializer == null) {
            delegate().write(out, value);
        } else if (value == null) {
            out.nullValue();
        } else {
            JsonElement tree = serializer.serialize(value, typeToken.getType(), context);
            // The serializer's tree is written with the built-in JSON element adapter.
            TypeAdapters.JSON_ELEMENT.write(out, tree);
        }
    }

    private TypeAdapter<T> delegate() {
        TypeAdapter<T> d = delegate;
        // Looked up only on first use and cached in the field for later reads and writes.
        return d != null ? d : (delegate = gson.getDelegateAdapter(factory, typeToken));
    }

    // The context handed to the serializer and deserializer: nested values go back through gson.
    public final class SerializationContext implements JsonSerializationContext, JsonDeserializationContext {
        private SerializationContext() {}

        @Override
        public JsonElement serialize(Object src) {
            return gson.toJsonTree(src);
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc) {
            return gson.toJsonTree(src, typeOfSrc);
        }

        @Override
        public <R> R deserialize(JsonElement json, Type typeOfT) throws JsonParseException {
            return gson.fromJson(json, typeOfT);
        }
    }
}
