/*
 * Groups typed converters under string keys. listFor hands out a key's entry list for
 * registration, and findConverters scans all keys for usable output types.
 */
package unnamed;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ConverterRegistry {
    /**
     * Keeps keys in first-registration order, because the HashMap alone would give findConverters
     * no defined scan order.
     */
    public final ArrayList keys = new ArrayList();
    public final HashMap mappings = new HashMap();

    /**
     * Registers the key at most once and creates its list lazily. It returns the stored list
     * itself, so entries added to it are seen by later lookups.
     */
    public final synchronized List<ConverterEntry<?, ?>> listFor(String key) {
        List<ConverterEntry<?, ?>> list;
        if (!this.keys.contains(key)) {
            this.keys.add(key);
        }
        list = (List<ConverterEntry<?, ?>>) this.mappings.get(key);
        if (list == null) {
            list = new ArrayList<>();
            this.mappings.put(key, list);
        }
        return list;
    }

    public final synchronized ArrayList findConverters(Class fromClass, Class toClass) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        Iterator it = this.keys.iterator();
        while (it.hasNext()) {
            List<ConverterEntry<?, ?>> list = (List<ConverterEntry<?, ?>>) this.mappings.get((String) it.next());
            if (list != null) {
                for (ConverterEntry<?, ?> converterEntry : list) {
                    boolean z = false;
                    // An entry matches when its input type accepts fromClass and its output fits
                    // toClass. For example, an Object-to-String entry with fromClass Integer and
                    // toClass CharSequence adds String.
                    if (converterEntry.inputType.isAssignableFrom(fromClass) && toClass.isAssignableFrom(converterEntry.outputType)) {
                        z = true;
                    }
                    // Each output type is listed once, in the order first found, even when several
                    // entries produce it.
                    if (z && !arrayList.contains(converterEntry.outputType)) {
                        arrayList.add(converterEntry.outputType);
                    }
                }
            }
        }
        return arrayList;
    }

    public static final class ConverterEntry<T, R> {
        public final ResourceDecoder<T, R> converter;
        public final Class<T> inputType;
        public final Class<R> outputType;

        public ConverterEntry(Class<T> inputType, Class<R> outputType, ResourceDecoder<T, R> converter) {
            this.inputType = inputType;
            this.outputType = outputType;
            this.converter = converter;
        }
    }
}
