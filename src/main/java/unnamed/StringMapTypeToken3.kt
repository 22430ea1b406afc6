package unnamed

class StringMapTypeToken3 : com.google.common.reflect.f<Map<String?, String?>?>() {}
