/*
 * Base for keyframes: subclasses load their attributes from XML, report the attribute names they
 * animate and add custom attribute splines. type and targetId start at -1 and targetName at null
 * until they are set.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.motion.utils.ViewSpline;
import androidx.constraintlayout.widget.ConstraintAttribute;

import java.util.HashMap;
import java.util.HashSet;

public abstract class KeyFrameBase {

    public abstract void loadFromXml(Context context, AttributeSet attrs);

    /**
     * Empty by default, so only subclasses that carry integer values need to override it.
     */
    public void addIntValues(HashMap<String, Integer> normalHeight) {

    }

    public abstract void addCustomAttributes(HashMap<String, ViewSpline> customAttributes);

    public abstract void getAttributeNames(HashSet<String> hashSet);

    public int type = -1;
    public int targetId = -1;
    public String targetName = null;
    public HashMap<String, ConstraintAttribute> customAttributes;
}
