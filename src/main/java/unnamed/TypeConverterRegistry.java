/*
 * Keeps a list of converter entries, each pairing a source type with a target type, and answers
 * which target types a given class can be converted to within a requested supertype.
 */
package unnamed;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.util.ArrayList;

public final class TypeConverterRegistry {
    public final ArrayList<ConverterEntry<?, ?>> converters = new ArrayList<>();

    // Collects the registered target types that sourceClass can be converted to and that fit targetClass
    public final synchronized ArrayList<Class<?>> findTargetTypes(Class<?> sourceClass, Class<?> targetClass) {
        ArrayList<Class<?>> result = new ArrayList<>();
        // When the source already fits targetClass, no conversion is needed and only targetClass
        // is returned.
        if (targetClass.isAssignableFrom(sourceClass)) {
            result.add(targetClass);
            return result;
        }
        for (ConverterEntry<?, ?> converterEntry : this.converters) {
            // An entry matches when it accepts sourceClass or a supertype of it and produces a
            // subtype of targetClass, and contains keeps each target once. Example: source String,
            // target Number, entries CharSequence→Long and Object→Long give [Long].
            if (converterEntry.sourceType.isAssignableFrom(sourceClass) && targetClass.isAssignableFrom(converterEntry.targetType) && !result.contains(converterEntry.targetType)) {
                result.add(converterEntry.targetType);
            }
        }
        return result;
    }

    public static final class ConverterEntry<Z, R> {
        public final Class<Z> sourceType;
        public final Class<R> targetType;
        public final ResourceTranscoder<Z, R> converter;

        public ConverterEntry(Class<Z> sourceType, Class<R> targetType, ResourceTranscoder<Z, R> converter) {
            this.sourceType = sourceType;
            this.targetType = targetType;
            this.converter = converter;
        }
    }
}
