/*
 * Opens the login screen. isNewTask adds FLAG_ACTIVITY_NEW_TASK, which a start from a context
 * that is not an Activity needs.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.garlelio.translate.ui.activity.LoginActivity

object LoginHelper {
    @JvmStatic
    fun startLogin(context: Context, isNewTask: Boolean) {
        val intent = Intent(context, LoginActivity::class.java)
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    @JvmStatic
    fun openLogin(context: Context, isNewTask: Boolean) {
        startLogin(context, isNewTask)
    }
}
