/*
 * Where the app's backend is. The base URL (Retrofit's, and the start of the web pages
 * NetworkClient.buildRequestUrl makes) and the city-lookup URL default to the hosts the code names,
 * the base URL being the first commit's placeholder host. The system property translate.base_url
 * points the app at another server, for runs and tests the stand-in in stubs/server on this
 * machine (for example http://127.0.0.1:8765/); the city lookup then goes to the same server's
 * "batch" path unless translate.city_url names another URL. Read on each use, but NetworkClient
 * builds its Retrofit service once, so set the property before the first request.
 */
package unnamed

object ServerUrls {
    const val DEFAULT_BASE_URL = "https://api.translate-app.example/"
    const val DEFAULT_CITY_URL = "http://ip-api.com/batch"

    /** Always ends with "/", as Retrofit wants. */
    @JvmStatic
    val baseUrl: String
        get() = System.getProperty("translate.base_url")?.let { if (it.endsWith("/")) it else "$it/" }
            ?: DEFAULT_BASE_URL

    @JvmStatic
    val cityUrl: String
        get() = System.getProperty("translate.city_url")
            ?: if (System.getProperty("translate.base_url") != null) baseUrl + "batch" else DEFAULT_CITY_URL
}
