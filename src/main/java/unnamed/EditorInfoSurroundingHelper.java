/*
 * Attaches surrounding text and selection bounds to an EditorInfo's extras Bundle, so they travel
 * to the input method with that EditorInfo.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;

@SuppressLint("PrivateConstructorForUtilityClass")
public final class EditorInfoSurroundingHelper {
    @Deprecated
    public EditorInfoSurroundingHelper() {}

    public static final String[] EMPTY_STRINGS = new String[] {};

    public static void setSurroundingText(@NonNull EditorInfo editorInfo, CharSequence text,
                                  int selStart, int selEnd) {
        // Creates the Bundle only when it is missing, so repeated calls reuse it and overwrite the
        // same keys.
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        final SpannableStringBuilder sb;
        if (text != null) {
            // Stores a SpannableStringBuilder copy, so later changes to the caller's text are not
            // reflected. A null text is stored as a null value.
            sb = new SpannableStringBuilder(text);
        } else {
            sb = null;
        }
        editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", sb);
        // Selection offsets are stored as given, without any check against the text length or
        // against each other.
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selStart);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selEnd);
    }

}
