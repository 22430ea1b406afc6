/*
 * The API 23 app-op calls androidx.core's AppOpsManagerCompat keeps in a private nested class, as
 * PermissionChecker calls them: map a permission to its op, get a system service, note a proxy op
 * without throwing.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;

final class AppOpsApi23 {
    private AppOpsApi23() {
    }

    static String permissionToOp(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }

    static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }

    static int noteProxyOpNoThrow(AppOpsManager appOpsManager, String op, String proxiedPackageName) {
        return appOpsManager.noteProxyOpNoThrow(op, proxiedPackageName);
    }
}
