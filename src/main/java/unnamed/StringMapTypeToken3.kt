package unnamed

class StringMapTypeToken3 : com.google.common.reflect.TypeToken<Map<String?, String?>?>() {}
