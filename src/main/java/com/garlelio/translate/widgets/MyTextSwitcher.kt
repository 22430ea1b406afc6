/*
 * Shows one of eight welcome greetings once the view has been inflated. It schedules
 * SwitchTextRunnable to run 3000 ms later and removes that pending callback when the view leaves
 * the window. The one-argument constructor passes 1 to the runnable and sets no animations. The
 * XML constructor passes 0 and installs the in and out animations.
 */
package com.garlelio.translate.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.TextSwitcher

import com.garlelio.translate.R

import unnamed.SwitchTextRunnable

class MyTextSwitcher : TextSwitcher {
    val welcomeTexts = arrayOf(
        "欢迎使用实时语音翻译", "Welcome to use real-time voice translation",
        "リアルタイム音声翻訳へようこそ", "실시간 음성 번역 시작",
        "Добро пожаловать на голосовой \nперевод в реальном времени", "Bienvenue à la traduction \n vocale en temps réel",
        "Willkommen bei der Verwendung von \n Sprachübersetzungen in Echtzeit", "ยินดีต้อนรับสู่การแปลเสียงแบบเรียลไทม์"
    )
    var textIndex = -1
    private val switchRunnable: SwitchTextRunnable

    constructor(context: Context) : super(context) {
        switchRunnable = SwitchTextRunnable(this, 1)
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        switchRunnable = SwitchTextRunnable(this, 0)
        setInAnimation(context, R.anim.anim_text_switch_in)
        setOutAnimation(context, R.anim.anim_text_switch_out)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the callback stops a pending post from running after the view is detached.
        removeCallbacks(switchRunnable)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Starting from -1, this makes textIndex 0, so the first greeting shown is
        // welcomeTexts[0]. The modulo keeps any index within 0..7.
        textIndex = ++textIndex
        setText(welcomeTexts[textIndex % welcomeTexts.size])
        postDelayed(switchRunnable, 3000)

    }

    companion object {
        private const val INITIAL_INDEX = 0
    }
}
