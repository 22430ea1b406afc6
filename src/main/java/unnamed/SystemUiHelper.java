/*
 * Thin wrappers over ContentResolver, WindowInsetsController and EditorInfo calls. Every method
 * except deleteUri is marked for API 30 and up, so callers must check Build.VERSION.SDK_INT before
 * calling them.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Build;
import android.view.WindowInsetsController;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public final class SystemUiHelper {

    public static void deleteUri(ContentResolver resolver, Uri dataUri) {
        // Passes a null extras Bundle, so no selection arguments narrow the delete.
        resolver.delete(dataUri, null);
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    public static void clearLightStatusBars(@NonNull WindowInsetsController controller) {
        // The mask names only the light-status-bars flag, so a value of 0 clears that one flag and
        // leaves the other appearance flags as they were. The set variants pass the flag as both
        // value and mask.
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    public static void setSurroundingText(@NonNull EditorInfo outAttrs, CharSequence text) {
        // Offset 0 declares that the given text begins at the very start of the editor's full
        // content.
        outAttrs.setInitialSurroundingSubText(text, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    public static void setLightStatusBars(@NonNull WindowInsetsController controller) {
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }


    @RequiresApi(api = Build.VERSION_CODES.R)
    public static void setLightNavigationBars(@NonNull WindowInsetsController controller) {
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    public static void clearLightNavigationBars(@NonNull WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    public static void setTransientBarsBySwipe(@NonNull WindowInsetsController controller) {
        // Bars the app has hidden come back only for a while after a swipe, instead of staying
        // shown.
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

}
