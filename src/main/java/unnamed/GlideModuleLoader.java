/*
 * Loads a GlideModule by class name through reflection. It resolves the class, calls its
 * no-argument constructor and checks the result's type, turning every failure into an unchecked
 * exception.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.module.GlideModule;

import java.lang.reflect.InvocationTargetException;

/**
 * Instantiates {@link GlideModule} implementations from their class names.
 */
@Deprecated
public final class GlideModuleLoader {
    public final Context context;

    public GlideModuleLoader(Context context) {
        this.context = context;
    }

    /**
     * Always throws, with the class named in the message. Callers still need a return after it
     * because the compiler cannot see that it never returns.
     */
    public static void throwModuleError(Class<?> clazz, ReflectiveOperationException e) {
        throw new RuntimeException(
                "Unable to instantiate GlideModule implementation for " + clazz, e);
    }

    public static GlideModule instantiateModule(String className) {
        final Class<?> clazz;
        try {
            // An unknown class name is reported as IllegalArgumentException, apart from
            // construction failures.
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }

        Object module;
        try {
            // Needs a declared no-argument constructor; a missing one ends in
            // NoSuchMethodException and an inaccessible one in IllegalAccessException.
            module = clazz.getDeclaredConstructor().newInstance();
        } catch (InstantiationException e) {
            throwModuleError(clazz, e);
            return null; // Unreachable.
        } catch (IllegalAccessException e) {
            throwModuleError(clazz, e);
            return null; // Unreachable.
        } catch (NoSuchMethodException e) {
            throwModuleError(clazz, e);
            return null; // Unreachable.
        } catch (InvocationTargetException e) {
            throwModuleError(clazz, e);
            return null; // Unreachable.
        }

        // A class that loads and constructs but is not a GlideModule is rejected here.
        if (!(module instanceof GlideModule)) {
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
        }

        return (GlideModule) module;
    }
}
