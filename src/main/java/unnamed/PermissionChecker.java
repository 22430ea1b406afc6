/*
 * Decides whether this process may use a permission. It combines a runtime permission check with
 * an app-op check and folds the outcome into one of three private int results. The runtime check
 * comes first, then the permission is mapped to an app op, a package name is resolved and the op
 * mode is queried.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import androidx.core.util.ObjectsCompat;

/** Performs permission checks on an Android device. */
public final class PermissionChecker {

  /** The caller has permission to access the data protected by the permission. */
  private static final int PERMISSION_GRANTED = 0;

  /** The caller does not have permission to access the data protected by the permission. */
  private static final int PERMISSION_DENIED = -1;

  /**
   * The permission is granted, but the app op that corresponds to it is not allowed.
   */
  private static final int PERMISSION_DENIED_APP_OP = -2;

  private PermissionChecker() {}

  /**
   * Checks a permission for the calling process and, if it is granted and maps to an app op,
   * also checks that app op for the package of the given context.
   *
   * <p>Call result meanings from highest to lowest:
   *
   * <ul>
   *   <li>{@link #PERMISSION_GRANTED} - whether the package name has been granted permission and
   *       whether the corresponding app op is allowed or the package doesn't have corresponding
   *       app op.
   *   <li>{@link #PERMISSION_DENIED_APP_OP} - whether the package name has been granted permission
   *       but the corresponding app op is denied or ignored.
   *   <li>{@link #PERMISSION_DENIED} - whether the package name is missing the permission
   * </ul>
   *
   * @param context the context to check permission on.
   * @param permission The permission to check.
   * @return one of the results listed above.
   */
  public static int checkPermissionOp(
      Context context, String permission) {
    // The runtime permission check uses this process's own pid and uid.
    int pid = android.os.Process.myPid();
    int uid = android.os.Process.myUid();
    String packageName = context.getPackageName();
    // Only an exact PERMISSION_DENIED result stops here; any other value goes on to the app-op
    // step.
    if (context.checkPermission(permission, pid, uid) == PERMISSION_DENIED) {
      return PERMISSION_DENIED;
    }

    String appOp = AppOpsApi23.permissionToOp(permission);

    if (appOp == null) {
      // permission doesn't have a platform op, so no further checks are necessary
      return PERMISSION_GRANTED;
    }

    // With no package name from the context, the first package registered for the uid is used; a
    // uid with no packages counts as denied.
    if (packageName == null) {
      String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
      if (packageNames == null || packageNames.length <= 0) {
        return PERMISSION_DENIED;
      }

      packageName = packageNames[0];
    }

    // uid came from myUid, so this depends only on the context's package name matching the
    // resolved one.
    boolean isSelfCheck =
        uid == android.os.Process.myUid() && ObjectsCompat.equals(context.getPackageName(), packageName);

    int checkOp;
    // On API 29 and later a self-check queries the op for the calling uid and, only if that is
    // allowed, again for this uid under the context's op package name; both must be MODE_ALLOWED.
    if (isSelfCheck && Build.VERSION.SDK_INT >= 29) {
      AppOpsManager manager = AppOpsApi29.getAppOpsManager(context);
      checkOp = AppOpsApi29.checkOpNoThrow(manager, appOp, Binder.getCallingUid(), packageName);
      if (checkOp == AppOpsManager.MODE_ALLOWED) {
        // also check the op for this process under its own op package name
        checkOp = AppOpsApi29.checkOpNoThrow(
            manager, appOp, uid, AppOpsApi29.getOpPackageName(context));
      }
    } else {
      checkOp = AppOpsApi23.noteProxyOpNoThrow(
          AppOpsApi23.getSystemService(context, AppOpsManager.class),
          appOp,
          packageName);
    }
    // Any other mode, for example MODE_IGNORED, gives PERMISSION_DENIED_APP_OP (-2) even though
    // the permission itself was granted.
    return (checkOp == AppOpsManager.MODE_ALLOWED ? PERMISSION_GRANTED : PERMISSION_DENIED_APP_OP);
  }
}
