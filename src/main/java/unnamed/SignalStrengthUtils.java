/*
 * Groups one-line static wrappers around platform calls. They read per-technology cell signal
 * strengths from a SignalStrength, turn off touch modality on a popup, and set whether a
 * notification builder allows system-generated contextual actions.
 */
package unnamed;

import android.app.Notification;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;
import android.widget.PopupWindow;

import java.util.List;

/**
 * Static wrappers around platform telephony, popup window and notification calls.
 */
public final class SignalStrengthUtils {

    /**
     * Returns a raw List holding only the entries of the class passed in. The Wcdma and Lte
     * variants differ only in that class.
     */
    public static List getCdmaSignalStrengths(SignalStrength signalStrength) {
        return signalStrength.getCellSignalStrengths(CellSignalStrengthCdma.class);
    }

    public static List getWcdmaSignalStrengths(SignalStrength signalStrength) {
        return signalStrength.getCellSignalStrengths(CellSignalStrengthWcdma.class);
    }

    public static List getLteSignalStrengths(SignalStrength signalStrength) {
        return signalStrength.getCellSignalStrengths(CellSignalStrengthLte.class);
    }

    public static void disableTouchModal(PopupWindow dialog) {
        dialog.setTouchModal(false);
    }

    public static void setAllowGeneratedActions(Notification.Builder builder, boolean allowGeneratedActions) {
        builder.setAllowSystemGeneratedContextualActions(allowGeneratedActions);
    }

}
