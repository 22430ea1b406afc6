/*
 * An identity transformation, shared as the single TRANSFORMATION instance.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

/**
 * A {@link Transformation} that returns the original {@link Resource}
 * and does nothing to it.
 *
 * @param <T> Always able to be cast to any type (since no transformation occurs).
 */
public final class UnitTransformation<T> implements Transformation<T> {

    public static final UnitTransformation TRANSFORMATION = new UnitTransformation<>();

    private UnitTransformation() {
    }

    @Override
    public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
        // Width and height are ignored, and the same resource object is returned.
        return resource;
    }

    /**
     * Adds nothing to the digest, so this transformation leaves the disk cache key as it would be
     * without it.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }
}
