/*
 * Lets callers apply a ShapeAppearanceModel without knowing the concrete component type.
 */
package unnamed;

import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Object whose shape can be set from a {@link ShapeAppearanceModel}.
 */
public interface ShapeAppearanceTarget {
    void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
