/*
 * Resource and permission lookups on a given context, done through AndroidX ContextCompat so they
 * behave the same on every API level: drawables, colors, the main-thread executor and permission
 * checks. The nested DrawableLoader, DrawableImpl, ColorLoader and ColorResolver are the same
 * lookups under the names some callers use.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import java.util.concurrent.Executor

object ResourceCompat {

    /**
     * Runs tasks on the main thread; camera callbacks are delivered through it.
     */
    fun getMainExecutor(context: Context): Executor {
        return ContextCompat.getMainExecutor(context)
    }

    fun getDrawable(context: Context, id: Int): Drawable? {
        return ContextCompat.getDrawable(context, id)
    }

    /**
     * Same as getDrawable.
     */
    fun loadDrawable(context: Context, id: Int): Drawable? {
        return getDrawable(context, id)
    }

    /**
     * The color as an ARGB int, with the context's theme.
     */
    fun resolveColor(context: Context, id: Int): Int {
        return ContextCompat.getColor(context, id)
    }

    /**
     * PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
     */
    fun checkSelfPermission(context: Context, permission: String): Int {
        return ContextCompat.checkSelfPermission(context, permission)
    }

    /**
     * Same as checkSelfPermission.
     */
    fun checkPermission(context: Context, permission: String): Int {
        return checkSelfPermission(context, permission)
    }

    fun getColorResolver(): ColorResolver {
        return ColorResolver
    }

    object ColorResolver {
        fun resolve(context: Context, id: Int): Int {
            return resolveColor(context, id)
        }
    }

    object ColorLoader {
        fun getColor(context: Context, id: Int): Int {
            return resolveColor(context, id)
        }
    }

    object DrawableLoader {
        fun getDrawable(context: Context, id: Int): Drawable? {
            return ResourceCompat.getDrawable(context, id)
        }
    }

    object DrawableImpl {
        fun getDrawable(context: Context, id: Int): Drawable? {
            return ResourceCompat.getDrawable(context, id)
        }
    }
}
