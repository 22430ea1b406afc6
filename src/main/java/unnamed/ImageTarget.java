/*
 * Receiver for an image load, which answers size requests, takes placeholder drawables on start,
 * failure and clear, gets the finished resource, and holds its request.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

public interface ImageTarget<R> extends LifecycleListener {

    void getSize(SizeReadyCallback callback);

    void onResourceReady(Object object, Transition transition);

    void setRequest(Request request);

    void removeCallback(SizeReadyCallback callback);

    void onLoadCleared(Drawable drawable);

    void onLoadFailed(Drawable drawable);

    Request getRequest();

    void onLoadStarted(Drawable drawable);
}
