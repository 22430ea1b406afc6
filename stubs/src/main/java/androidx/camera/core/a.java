/*
 * Stand-in for CameraX's camera selector under the shortened name the app's camera code uses
 * (androidx.camera is not served by any registry here): a_2 is its builder, c(lensFacing) picks
 * the lens and a() builds.
 */
package androidx.camera.core;

public class a extends CameraSelector {
    a(int lensFacing) {
        super(lensFacing);
    }

    public static final class a_2 {
        private int lensFacing = LENS_FACING_BACK;

        public a_2 c(int lensFacing) {
            this.lensFacing = lensFacing;
            return this;
        }

        public a a() {
            return new a(lensFacing);
        }
    }
}
