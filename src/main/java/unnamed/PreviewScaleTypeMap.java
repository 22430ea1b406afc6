/*
 * Builds a lookup table that turns a PreviewView.ScaleType into a small positive case number, so a
 * switch over scale types can branch on an int array entry rather than on the enum itself.
 */
package unnamed;

import androidx.camera.view.PreviewView;

// Switch index for each preview scale type; constants missing at runtime are skipped.
public final class PreviewScaleTypeMap {
    /**
     * Indexed by ordinal and sized from values(), so every constant has a slot; a slot left at 0
     * matches no case, and a switch then falls to its default branch.
     */
    public static final int[] $SwitchMap$androidx$camera$view$PreviewView$ScaleType = new int[PreviewView.ScaleType.values().length];

    static {
        // Each assignment has its own try, so one failing constant does not stop the rest.
        try {
            $SwitchMap$androidx$camera$view$PreviewView$ScaleType[PreviewView.ScaleType.FILL_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$camera$view$PreviewView$ScaleType[PreviewView.ScaleType.FILL_CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$camera$view$PreviewView$ScaleType[PreviewView.ScaleType.FILL_END.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$camera$view$PreviewView$ScaleType[PreviewView.ScaleType.FIT_START.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$camera$view$PreviewView$ScaleType[PreviewView.ScaleType.FIT_CENTER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$camera$view$PreviewView$ScaleType[PreviewView.ScaleType.FIT_END.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
