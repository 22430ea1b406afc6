/*
 * Pairs one class with a prebuilt TypeAdapter and serves it through the TypeAdapterFactory
 * contract.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class SingleTypeAdapterFactory implements TypeAdapterFactory {
    public final Class type;
    public final TypeAdapter adapter;

    public SingleTypeAdapterFactory(Class type, TypeAdapter adapter) {
        this.type = type;
        this.adapter = adapter;
    }

    // Supplies the adapter only when the requested raw type is exactly the registered one.
    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        // A subclass of the registered class gets null, and generic arguments are ignored, so
        // List<String> and List<Integer> both match a registered List.
        return type.getRawType() == this.type ? adapter : null;
    }

    @Override
    public String toString() {
        return "Factory[type=" + type.getName() + ",adapter=" + adapter + "]";
    }
}
