/*
 * Checks CropImageView's frame with touch events on a view laid out at 400 x 400, reading
 * cropPoints in picture pixels, so a screen point (x, y) maps back to (x / 2, (y - 100) / 2). The
 * frame starts on the whole picture, a press away from every corner moves nothing, corners are
 * clamped to the picture, and isReady follows whether the four points are valid.
 */
package com.garlelio.translate.widgets

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Point
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The crop frame: its corners follow the finger inside the picture, and only a convex frame can be cropped. */
@RunWith(RobolectricTestRunner::class)
class CropImageViewTest {

    private lateinit var view: CropImageView

    @Before
    fun setUp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        view = CropImageView(activity)
        // A 200 x 100 picture fitted into 400 x 400: twice as large, 100 px from the top.
        view.setImageToCrop(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888))
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 400, 400)
    }

    /**
     * The event goes straight to onTouchEvent, not through dispatch, and the view's answer is
     * returned.
     */
    private fun touch(action: Int, x: Float, y: Float): Boolean {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, x, y, 0)
        return view.onTouchEvent(event).also { event.recycle() }
    }

    /**
     * Only the DOWN result is returned, which tells whether the press landed near a corner.
     */
    private fun drag(fromX: Float, fromY: Float, toX: Float, toY: Float): Boolean {
        val picked = touch(MotionEvent.ACTION_DOWN, fromX, fromY)
        touch(MotionEvent.ACTION_MOVE, toX, toY)
        touch(MotionEvent.ACTION_UP, toX, toY)
        return picked
    }

    @Test
    fun withoutAutoScanTheFrameHoldsTheWholePicture() {
        // The fitted picture is 400 x 200, so it sits (400 - 200) / 2 = 100 px below the top.
        assertEquals(100, view.actTop)
        assertArrayEquals(arrayOf(Point(0, 0), Point(200, 0), Point(200, 100), Point(0, 100)), view.cropPoints)
        assertTrue(view.isReady)
    }

    @Test
    fun aDraggedCornerFollowsTheFingerInPicturePixels() {
        // Corner 0 shows at (0, 100); the finger ends at (40, 140), which maps to (40 / 2, (140 -
        // 100) / 2) = (20, 20).
        assertTrue(drag(2f, 102f, 40f, 140f))
        assertEquals(Point(20, 20), view.cropPoints[0])
        assertEquals(Point(200, 0), view.cropPoints[1])
        assertTrue(view.isReady)
    }

    @Test
    fun aCornerStaysInsideThePicture() {
        // Corner 2 shows at (400, 300); (520, 390) would map to (260, 145), clamped to (200, 100);
        // the next drag maps (-50, 10) to (-25, -45), clamped to (0, 0).
        drag(400f, 300f, 520f, 390f)
        assertEquals(Point(200, 100), view.cropPoints[2])
        drag(0f, 300f, -50f, 10f)
        assertEquals(Point(0, 0), view.cropPoints[3])
    }

    @Test
    fun aTouchAwayFromTheCornersMovesNothing() {
        // (200, 200) is the picture's centre, far from all four corners.
        assertFalse(drag(200f, 200f, 260f, 260f))
        assertArrayEquals(arrayOf(Point(0, 0), Point(200, 0), Point(200, 100), Point(0, 100)), view.cropPoints)
    }

    @Test
    fun aFrameFoldedInOnItselfCannotBeCropped() {
        // The right-top corner pulled in next to the left-bottom one makes the frame concave.
        drag(400f, 100f, 40f, 260f)
        // (40, 260) maps to (40 / 2, (260 - 100) / 2) = (20, 80).
        assertEquals(Point(20, 80), view.cropPoints[1])
        assertFalse(view.isReady)
        assertFalse(CropImageView.isValidPoints(view.cropPoints))
        // reset puts the frame back on a valid shape, so isReady holds again.
        view.reset()
        assertTrue(view.isReady)
    }
}
