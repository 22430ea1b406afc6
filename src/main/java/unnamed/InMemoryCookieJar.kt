/*
 * Keeps cookies in an in-memory list. For each request it returns the cookies whose domain, path
 * and secure flag fit the URL, and it purges expired cookies as it goes.
 */
package unnamed

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class InMemoryCookieJar : CookieJar {
    private val cookies = ArrayList<Cookie>()

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        this.cookies.removeAll { old -> cookies.any { it.name == old.name && it.domain == old.domain && it.path == old.path } }
        this.cookies.addAll(cookies)
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val expiredCookies = ArrayList<Cookie>()
        val result = ArrayList<Cookie>()
        for (cookie in cookies) {
            // Expired cookies are gathered and removed after the loop, because removing them while
            // iterating would throw ConcurrentModificationException.
            if (cookie.expiresAt < System.currentTimeMillis()) {
                expiredCookies.add(cookie)
            } else if (
                (if (cookie.hostOnly) url.host == cookie.domain else Cookie.domainMatch(
                    url.host,
                    cookie.domain
                ))
                && (url.encodedPath == cookie.path
                        || url.encodedPath.startsWith(cookie.path) && (cookie.path.endsWith("/") || url.encodedPath[cookie.path.length] == '/'))
                && (!cookie.secure || url.isHttps)
            ) {
                // A cookie path of /docs matches /docs and /docs/x but not /docsx, and a secure
                // cookie is sent only over HTTPS.
                result.add(cookie)
            }
        }
        cookies.removeAll(expiredCookies)
        return result
    }
}

/**
 * OkHttp keeps its own domain match private: the host equals the domain, or ends with "." plus the
 * domain and is not an IP address.
 */
private fun Cookie.Companion.domainMatch(urlHost: String, domain: String): Boolean =
    urlHost == domain || (urlHost.endsWith(".$domain") && !urlHost.contains(':') && !urlHost.all { it.isDigit() || it == '.' })
