/*
 * Captures Map<String, String> as a Guava TypeToken for runtime use.
 */
package unnamed

import com.google.common.reflect.TypeToken

class StringMapTypeToken2 : TypeToken<Map<String, String>>()
