/*
 * Plays audio from a URL through one shared ExoPlayer and can run a speaker icon's frame animation
 * while the sound plays. The first getInstance builds the player, reads the music stream's maximum
 * volume and takes a speed from TtsSettings. When playback ends, the current icon's animation
 * stops. play either resumes the URL already loaded or loads a new one, stopping any earlier icon
 * first. The player lives in the companion, so stop works without an instance.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.media.AudioManager
import android.net.Uri
import android.text.TextUtils
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.garlelio.translate.MyApplication
import com.garlelio.translate.widgets.SoundImageView

class SoundPlayer private constructor() {
    var currentImage: SoundImageView? = null
    val audioManager: AudioManager
    val maxVolume: Float
    var currentUrl: String? = null
    /**
     * Computed once in init from the TtsSettings speed and applied on every new load.
     */
    var playbackParameters: PlaybackParameters

    init {
        audioManager = MyApplication.getInstance()
            .getSystemService(Context.AUDIO_SERVICE) as AudioManager
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()
        player = ExoPlayer.Builder(MyApplication.getInstance()).build()
        player?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // 当播放状态改变时的逻辑
                when (playbackState) {
                    Player.STATE_ENDED -> { // 播放结束的状态
                        currentImage?.let {
                            it.stopFrameAnimation()
                            currentImage = null
                        }
                    }
                }
            }
        })
        // The stored speed string goes through getSpeedFactor before it becomes the playback
        // speed.
        playbackParameters = PlaybackParameters.DEFAULT.withSpeed(
            DateFormatUtils.toSpeed(
                TtsSettings.getInstance().speed.toFloat()
            )
        )
    }

    fun play(url: String?, soundView: SoundImageView?) {
        // If the same URL is already loaded and ready, playback just resumes, with no reload and
        // no volume check.
        if (TextUtils.equals(currentUrl, url) && player?.getPlaybackState() == Player.STATE_READY) {
            player?.playWhenReady = true
        } else {
            // The volume is taken as a fraction of the maximum: 3 of 15 is 0.2, below 0.25, so a
            // warning shows, but playback still goes ahead.
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / maxVolume < 0.25) {
                ToastUtil.show("当前音量较小请调大音量")
            }
            currentUrl = url
            // The earlier icon is stopped before the new one is set, so only one icon animates at
            // a time.
            currentImage?.let {
                it.stopFrameAnimation()
                currentImage = null
            }
            soundView?.let {
                if (it.drawable is AnimationDrawable) {
                    (it.drawable as AnimationDrawable).start()
                }
                currentImage = it
            }
            val mediaItem = MediaItem.fromUri(Uri.parse(url))
            player?.let {
                it.setMediaItem(mediaItem)
                it.prepare()
                it.setPlaybackParameters(playbackParameters)
                it.playWhenReady = true
            }
        }
    }

    companion object {
        @kotlin.jvm.JvmField
        var player: ExoPlayer? = null
        @kotlin.jvm.JvmField
        var instance: SoundPlayer? = null

        @JvmStatic
        fun getInstance(): SoundPlayer {
            // Creates the instance on the first call and returns the same one afterwards.
            instance ?: let {
                instance = SoundPlayer()
            }
            return instance!!
        }

        @JvmStatic
        fun stop() {
            // After stop the player is no longer READY, so the next play of the same URL reloads
            // it. The icon animation and currentUrl are left as they are.
            player?.stop()
        }
    }
}
