/*
 * Defines cookie persistence as a pair of calls: save what a response to a URL sets, then load
 * what a request to a URL should send, with a shared no-op store.
 */
package unnamed

import okhttp3.Cookie
import okhttp3.HttpUrl

/**
 * Saves cookies from responses and loads them for requests.
 */
interface CookieStore {
  fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>)

  fun loadForRequest(url: HttpUrl): List<Cookie>

  companion object {
    /** A cookie store that never accepts any cookies. */
    @JvmField
    val NO_COOKIES: CookieStore = NoCookies()

    class NoCookies : CookieStore {
      override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
      }

      // Always returns no cookies, since saveFromResponse keeps nothing.
      override fun loadForRequest(url: HttpUrl): List<Cookie> = emptyList()
    }
  }
}
