/*
 * The API 29 app-op calls androidx.core's AppOpsManagerCompat keeps in a private nested class, as
 * PermissionChecker calls them: the AppOpsManager, an op check for a uid and package without
 * throwing, and the context's op package name.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;

final class AppOpsApi29 {
    private AppOpsApi29() {
    }

    static AppOpsManager getAppOpsManager(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }

    static int checkOpNoThrow(AppOpsManager appOpsManager, String op, int uid, String packageName) {
        if (appOpsManager == null) {
            return AppOpsManager.MODE_IGNORED;
        }
        return appOpsManager.checkOpNoThrow(op, uid, packageName);
    }

    static String getOpPackageName(Context context) {
        return context.getOpPackageName();
    }
}
