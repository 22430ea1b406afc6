/*
 * Implements k6.apply as one of three asynchronous camera steps chosen by stage, each returning an
 * ro0. Stage 0 opens a capture session for a configured camera, stage 1 proceeds only in the
 * GET_SURFACE state, and any other stage starts one-time CameraX initialisation. What owner,
 * primary and secondary hold depends on stage, so the values passed in must match the casts in the
 * chosen branch. Rejected states are returned as an oh0.a holding the exception rather than
 * thrown.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraDevice;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public final class StageMapper implements k6 {
    public final int stage;
    public final Object owner;
    public final Object primary;
    public final Object secondary;

    public StageMapper(Object owner, int stage, Object primary, Object secondary) {
        this.stage = stage;
        this.owner = owner;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Fixes stage 1 and stores the config in owner and the session in primary, the slots the
     * stage-1 branch casts back.
     */
    public StageMapper(si session, se1 sessionConfig, CameraDevice cameraDevice) {
        this.stage = 1;
        this.primary = session;
        this.owner = sessionConfig;
        this.secondary = cameraDevice;
    }

    @Override
    public final ro0 apply(Object obj) {
        ro0 listenableFuture;
        ro0 listenableFuture2;
        int i = this.stage;
        boolean z = false;
        switch (i) {
            case 0:
                ff camera = (ff) this.owner;
                si session = (si) this.primary;
                se1.f configBuilder = (se1.f) this.secondary;
                List list = (List) obj;
                camera.getClass();
                si.d state;
                // The state is read under session.a_4, the same lock stage 1 holds while it
                // decides.
                synchronized (session.a_4) {
                    state = session.n;
                }
                if (state == si.d.RELEASED) {
                    CancellationException releasedException = new CancellationException("The capture session has been released before.");
                    xa0.a futuresRef = xa0.a;
                    listenableFuture2 = new oh0.a(releasedException);
                } else {
                    // z is true only when the camera state is OPENED, and it is passed to c51.e
                    // together with null.
                    if (camera.d_3 == ff.f.OPENED) {
                        z = true;
                    }
                    c51.e(null, z);
                    se1 config = configBuilder.b();
                    CameraDevice cameraDevice = camera.i;
                    cameraDevice.getClass();
                    // The session config is built from the builder at this point and opened on the
                    // camera's current device.
                    listenableFuture2 = session.g(config, cameraDevice);
                }
                return listenableFuture2;
            case 1:
                si captureSession = (si) this.primary;
                se1 sessionConfig = (se1) this.owner;
                CameraDevice cameraDevice2 = (CameraDevice) this.secondary;
                List list2 = (List) obj;
                Object lock = captureSession.a_4;
                // The state check and the creation of the ri-based future both happen under the
                // session's lock, so code taking the same lock cannot change the state between
                // them.
                synchronized (lock) {
                    switch (captureSession.n) {
                        // The three early states are answered with IllegalStateException. Any
                        // later state other than GET_SURFACE, such as RELEASED, is answered with
                        // CancellationException.
                        case UNINITIALIZED:
                        case INITIALIZED:
                        case OPENED:
                            IllegalStateException illegalStateException = new IllegalStateException("openCaptureSession() should not be possible in state: " + captureSession.n);
                            xa0.a futuresRef2 = xa0.a;
                            listenableFuture = new oh0.a(illegalStateException);
                            break;
                        case GET_SURFACE:
                            listenableFuture = ge.a(new ri(captureSession, list2, sessionConfig, cameraDevice2, 0));
                            break;
                        default:
                            CancellationException cancellationException = new CancellationException("openCaptureSession() not execute in state: " + captureSession.n);
                            xa0.a futuresRef3 = xa0.a;
                            listenableFuture = new oh0.a(cancellationException);
                            break;
                    }
                }
                return listenableFuture;
            default:
                androidx.camera.core.b cameraX = (androidx.camera.core.b) this.owner;
                Context context = (Context) this.primary;
                androidx.camera.core.c config2 = (androidx.camera.core.c) this.secondary;
                Void ignored = (Void) obj;
                ge.d initFuture;
                synchronized (cameraX.b_3) {
                    // z is still false here, so the condition is just state == UNINITIALIZED. The
                    // state then moves to INITIALIZING under cameraX.b_3, so a second call on the
                    // same instance sees INITIALIZING.
                    c51.e("CameraX.initInternal() should only be called once per instance", cameraX.j == androidx.camera.core.b.b_2.UNINITIALIZED ? true : z);
                    cameraX.j = androidx.camera.core.b.b_2.INITIALIZING;
                    Executor executor = cameraX.d_3;
                    initFuture = ge.a(new ri(cameraX, executor, context, config2, 1));
                }
                return initFuture;
        }
    }
}
