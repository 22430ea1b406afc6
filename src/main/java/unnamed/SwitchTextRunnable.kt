/*
 * The greeting rotation of MyTextSwitcher: each run shows the next of its greetings (wrapping
 * around after the last) and schedules itself again INTERVAL_MS later; the switcher removes it
 * when it leaves the window. Mode 0 (a switcher built from XML, with in and out animations)
 * switches with the animations; mode 1 (built in code, no animations) replaces the text in place.
 */
package unnamed

import com.garlelio.translate.widgets.MyTextSwitcher

class SwitchTextRunnable(private val switcher: MyTextSwitcher, private val mode: Int) : Runnable {
    override fun run() {
        val texts = switcher.welcomeTexts
        switcher.textIndex = (switcher.textIndex + 1) % texts.size
        val text = texts[switcher.textIndex]
        if (mode == 0) switcher.setText(text) else switcher.setCurrentText(text)
        switcher.postDelayed(this, INTERVAL_MS)
    }

    companion object {
        const val INTERVAL_MS = 3000L
    }
}
