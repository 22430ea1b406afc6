/*
 * The banner's auto-scroll: the handler it posts on and the runnable that scrolls, kept together
 * so a screen can remove the pending scroll when it goes away.
 */
package unnamed

import android.os.Handler

class BannerScroller(val handler: Handler, val scrollRunnable: Runnable)
