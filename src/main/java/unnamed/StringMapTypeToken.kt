/*
 * Subclass that fixes the type argument Map<String, String> of its generic base.
 */
package unnamed

class StringMapTypeToken : com.google.common.reflect.TypeToken<Map<String, String>>()
