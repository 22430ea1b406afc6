/*
 * The constructor ignores its MaterialShapeDrawable argument; each wrap of a corner size that is
 * not a RelativeCornerSize builds a fresh AdjustedCornerSize from mAmount and that size.
 */
package unnamed;

import com.google.android.material.shape.AdjustedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RelativeCornerSize;

/**
 * Wraps a corner size with a fixed float adjustment, leaving relative corner sizes unchanged.
 */
public final class FloatWrapper {
    public final float mAmount;

    public FloatWrapper(MaterialShapeDrawable context, float amount) {
        mAmount = amount;
    }

    public final CornerSize wrap(CornerSize existing) {
        return existing instanceof RelativeCornerSize ? existing :
                new AdjustedCornerSize(mAmount, existing);
    }
}
