/*
 * An image view that remembers its initial drawable and restores a neutral state when it is
 * detached. It re-enables itself, clears any view animation, puts back the initial drawable,
 * cancels an Animator kept in its tag and resets its rotation. Any frame animation on the current
 * drawable is then rewound and stopped.
 */
package com.garlelio.translate.widgets

import android.animation.Animator
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class SoundImageView : AppCompatImageView {
    private val defaultDrawable: Drawable?

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Captures the drawable set from XML by the superclass constructor. Later calls to
        // setImageDrawable do not change this saved value.
        defaultDrawable = drawable
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resetState()
        stopFrameAnimation()
    }

    fun resetState() {
        isEnabled = true
        clearAnimation()
        setImageDrawable(defaultDrawable)
        // The tag must be null or an Animator; any other tag object makes the cast throw.
        if (getTag() != null) {
            (getTag() as Animator).cancel()
        }
        setRotation(0.0f)
    }

    fun stopFrameAnimation() {
        if (getDrawable() is AnimationDrawable) {
            val t = getDrawable() as AnimationDrawable
            // Frame 0 is selected before stopping, so the animation comes to rest on its first
            // frame.
            t.selectDrawable(0)
            t.stop()
        }
    }
}
