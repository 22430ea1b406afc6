/*
 * Receiver for an image load, which answers size requests, takes placeholder drawables on start,
 * failure and clear, gets the finished resource, and holds its request.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ImageTarget<R> extends LifecycleCallbacks {

    void getSize(SizeCallback callback);

    void onResourceReady(Object object, ResourceTransition transition);

    void setRequest(LoadRequest request);

    void removeCallback(SizeCallback callback);

    void onLoadCleared(Drawable drawable);

    void onLoadFailed(Drawable drawable);

    LoadRequest getRequest();

    void onLoadStarted(Drawable drawable);
}
