/*
 * Answers a server's authentication challenge with a new request, or with null to decline. NONE
 * always declines, and javaNetAuthenticator uses okhttp's JavaNetAuthenticator.
 */
package unnamed

import java.io.IOException
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.authenticator.JavaNetAuthenticator

interface RequestAuthenticator {
    /**
     * Returns a request answering the challenge in `response`, or null if it cannot be answered.
     */
    @Throws(IOException::class)
    fun authenticate(route: Route?, response: Response): Request?

    companion object {
        /**
         * An authenticator that returns null every time.
         */
        val NONE: RequestAuthenticator = object : RequestAuthenticator {
            override fun authenticate(route: Route?, response: Response): Request? {
                return null
            }
        }

        // Created once, when the companion object is first loaded.
        val javaNetAuthenticator: Authenticator = JavaNetAuthenticator()
    }
}
