/*
 * Holds matrix buffers and a queue of pending transforms, and builds a rotation about Y from a
 * full rotation matrix.
 */
package unnamed;

import android.opengl.Matrix;

import androidx.media3.common.util.TimedValueQueue;

public final class TransformState {

    public final float[] mvpMatrix = new float[16];
    public final float[] tempMatrix = new float[16];
    public final TimedValueQueue<float[]> transformQueue = new TimedValueQueue<>();
    public boolean dirty;

    // Builds a rotation about the Y axis from the horizontal components of the given rotation matrix
    public static void setRotationMatrix(float[] matrix, float[] rot) {
        Matrix.setIdentityM(matrix, 0);
        // Normalises by the XZ length; rot[10]=0.6 and rot[8]=0.8 give length 1, so matrix[0]=0.6
        // and matrix[2]=0.8.
        float length = (float) Math.sqrt(rot[10] * rot[10] + rot[8] * rot[8]);
        matrix[0] = rot[10] / length;
        matrix[2] = rot[8] / length;
        matrix[8] = -rot[8] / length;
        matrix[10] = rot[10] / length;
    }
}
