/*
 * Stand-in for CameraX's preview view (androidx.camera is not served by any registry here): a
 * frame layout whose surface provider shows the camera's frames in a TextureView child.
 */
package androidx.camera.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;
import androidx.core.content.ContextCompat;

public class PreviewView extends FrameLayout {
    public enum ScaleType {
        FILL_START, FILL_CENTER, FILL_END, FIT_START, FIT_CENTER, FIT_END
    }

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return request -> {
            // Each request gets a new TextureView filling this layout, with no rotation or
            // scale-type transform, unlike CameraX's PreviewView, which may use a SurfaceView and
            // fits the frames to its scale type.
            TextureView texture = new TextureView(getContext());
            texture.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
                    st.setDefaultBufferSize(request.getResolution().getWidth(), request.getResolution().getHeight());
                    Surface surface = new Surface(st);
                    request.provideSurface(surface, ContextCompat.getMainExecutor(getContext()), result -> surface.release());
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture st) {
                }
            });
            removeAllViews();
            addView(texture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        };
    }
}
