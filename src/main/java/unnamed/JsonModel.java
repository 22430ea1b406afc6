/*
 * Base for models whose toString renders them as JSON through JsonAdapters.ELEMENT.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;

public abstract class JsonModel extends JsonElement {

    public int getTypeId() {
        // A subclass that supplies no type id fails here, with its class name as the message.
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    @Override
    public final String toString() {
        try {
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            // Lenient mode lets the writer emit values that strict JSON rejects, such as NaN.
            jsonWriter.setLenient(true);
            TypeAdapters.JSON_ELEMENT.write(jsonWriter, this);
            return stringWriter.toString();
        } catch (IOException e) {
            // A StringWriter does not raise IOException, so one here is treated as impossible.
            throw new AssertionError(e);
        }
    }

}
