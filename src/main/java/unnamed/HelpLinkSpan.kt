/*
 * A clickable text span that opens WebActivity on the audio help page URL built by UrlProvider. It
 * draws in the given color, bold and without an underline.
 */
package unnamed

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.garlelio.translate.ui.activity.WebActivity
import com.garlelio.translate.ui.realtime.transcript.AudioTranscriptActivity

class HelpLinkSpan(
    private val activity: AudioTranscriptActivity,
    private val color: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {
        val intent = Intent(activity, WebActivity::class.java)
        ConfigManager.getInstance()
        intent.putExtra("url", NetworkClient.buildRequestUrl("m/helps/audio_wx"))
        activity.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.color = color
        // Fake bold thickens the glyphs through the paint itself, so the span needs no bold
        // typeface.
        ds.isFakeBoldText = true
    }
}
