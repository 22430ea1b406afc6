/*
 * Lists audio or video files from the device's MediaStore, sorted and searchable, and lets the
 * user mark one for voice translation by storing its record through the video-translation DAO.
 * onCreate reads the "type" extra, queries the matching MediaStore collection into AudioBj2Bean
 * items, sorts them, keeps the full list in allAudios and hands it to the adapter. The search box
 * then re-filters that full list on each edit. Adapter taps come back through onTransClick, and
 * the four export rows open help pages in WebActivity.
 */
package com.garlelio.translate.ui.activity

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.AudioBj2Bean
import com.garlelio.translate.ui.base.BaseActivity
import com.garlelio.translate.widgets.ItemPersonalItemView
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.AudioAdapter
import unnamed.AudioSortComparator
import unnamed.ConfigManager
import unnamed.DataManager
import unnamed.SoundPlayer
import unnamed.ToastUtil

class AudioExportActivity : BaseActivity(), View.OnClickListener, AudioAdapter.Listener {
    /**
     * Either "audio" or any other value, which is treated as video. Filled from the intent in
     * onCreate.
     */
    private var mediaType = "audio"
    /**
     * Unfiltered result of the MediaStore query. Search always filters from this list, so deleting
     * characters widens the results again.
     */
    private var allAudios: ArrayList<AudioBj2Bean>? = null
    private val viewCache = mutableMapOf<Int, View?>()
    private val adapter: AudioAdapter = AudioAdapter(this, 1)

    @get:ColorRes
    override val statusBarColor: Int
        get() = R.color.white

    private fun findViewCached(viewId: Int): View? {
        // Only non-null lookups are cached, so a missing id is looked up again on every call.
        return viewCache[viewId] ?: findViewById<View>(viewId).also { if (it != null) viewCache[viewId] = it }
    }

    /**
     * The code string selects the help URL through ConfigManager, and WebActivity receives it
     * under the "url" extra.
     */
    private fun openWebPage(code: String) {
        startActivity(Intent(this@AudioExportActivity, WebActivity::class.java).apply {
            putExtra("url", ConfigManager.getHelpUrl(code))
        })
    }

    /**
     * Runs on the IO dispatcher because it touches the database. A file counts as already exported
     * when listByFilter finds rows matching its size, path, type and duration. In that case a
     * toast is posted to the UI thread and the screen stays open. Otherwise the bean's
     * dbVideoTrans record is inserted and the activity finishes.
     */
    override fun onTransClick(audioBean: AudioBj2Bean) {
        GlobalScope.launch(Dispatchers.IO) {
            val vt = audioBean.dbVideoTrans
            val dao = DataManager.Instance.getInstance().db.videoTransDao()
            val trans = vt.run {
                dao.listByFilter(size, filePath ?: "", type, duration)
            }
            if (!trans.isNullOrEmpty()) {
                runOnUiThread {
                    ToastUtil.show("您已导出该文件的语音翻译，请勿重复导出")
                }
            } else {
                vt.run {
                    DataManager.Instance.getInstance().db.videoTransDao().insert(this)
                }
                finish()
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.export_wechat -> openWebPage("audio_wx")
            R.id.export_qq -> openWebPage("audio_qq")
            R.id.export_qywx -> openWebPage("audio_work")
            R.id.export_dingding -> openWebPage("audio_ding")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_audiolist)
        // A missing intent or extra falls back to "audio". AudioListActivity opens this screen
        // without the extra, so from there it lists audio.
        mediaType = intent?.getStringExtra("type") ?: "audio"
        // Only "audio" and "video" set a title, but every non-audio value takes the video query
        // below.
        if (mediaType == "audio") {
            setTitleRes(R.string.audios)
        } else if (mediaType == "video") {
            setTitleRes(R.string.videos)
        }
        (findViewCached(R.id.list) as RecyclerView).adapter = adapter
        (findViewCached(R.id.list) as RecyclerView).layoutManager = LinearLayoutManager(this)
        (findViewCached(R.id.export_wechat) as ItemPersonalItemView).setOnClickListener(this)
        (findViewCached(R.id.export_qq) as ItemPersonalItemView).setOnClickListener(this)
        (findViewCached(R.id.export_qywx) as ItemPersonalItemView).setOnClickListener(this)
        (findViewCached(R.id.export_dingding) as ItemPersonalItemView).setOnClickListener(this)
        var cursor: Cursor? = null
        val data = ArrayList<AudioBj2Bean>()
        val isAudio = mediaType == "audio"
        if (isAudio) {
            try {
                val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                val projection = arrayOf(
                    MediaStore.Audio.AudioColumns.DISPLAY_NAME,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.SIZE,
                    MediaStore.Audio.AudioColumns.DURATION,
                    MediaStore.Audio.AudioColumns.DATE_ADDED
                )
                val selection: String? = null
                val selectionArgs: Array<String>? = null
                val sortOrder = MediaStore.Audio.AudioColumns.TITLE_KEY
                // With no selection, every file in the collection is returned, ordered by title
                // key.
                cursor = contentResolver?.query(uri, projection, selection, selectionArgs, sortOrder)
                // A null cursor makes this throw. The catch logs it and the list stays empty, and
                // the finally closes any cursor that was opened.
                while (cursor!!.moveToNext()) {
                    val name =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DISPLAY_NAME))
                    val url =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                    val size =
                        cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE))
                    val duration =
                        cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION))
                    val time =
                        cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATE_ADDED))
                    // DATE_ADDED is in seconds and is scaled to milliseconds, so 1,000 becomes
                    // 1,000,000. The file path is passed as both the second and third arguments.
                    data.add(AudioBj2Bean(name, url, url, size, time * 1000, duration))
                }
            } catch (e: Exception) {
                LogUtils.e("getAudioFiles error", e)
            } finally {
                cursor?.close()
            }
            // Sorted before display with the comparator built for audio. The video branch uses a
            // different argument.
            Collections.sort(
                data, AudioSortComparator(
                    27
                )
            )
        } else {
            try {
                val uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                val projection = arrayOf(
                    MediaStore.Video.VideoColumns.DISPLAY_NAME,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.SIZE,
                    MediaStore.Video.VideoColumns.DURATION,
                    MediaStore.Video.VideoColumns.DATE_ADDED
                )
                val selection: String? = null
                val selectionArgs: Array<String>? = null
                val sortOrder = "title_key"
                cursor = contentResolver?.query(uri, projection, selection, selectionArgs, sortOrder)
                while (cursor!!.moveToNext()) {
                    val name =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DISPLAY_NAME))
                    val url =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                    val size =
                        cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE))
                    val duration =
                        cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION))
                    val time =
                        cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_ADDED))
                    val bean = AudioBj2Bean(name, url, url, size, time * 1000, duration)
                    // Only this branch sets the type; audio beans keep the constructor default.
                    bean.type = AudioBj2Bean.TYPE_VIDEO
                    data.add(bean)
                }
            } catch (e: Exception) {
                LogUtils.e("getAudioFiles error", e)
            } finally {
                cursor?.close()
            }
            Collections.sort(
                data, AudioSortComparator(
                    26
                )
            )
        }
        allAudios = data
        adapter.setData(data)
        (findViewCached(R.id.et_search) as EditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Reads the field's current text rather than the callback argument. Matching is a
                // case-sensitive substring test on the item name, so typing "Rec" keeps
                // "Record.mp3" but drops "record.mp3". An empty box restores the full list.
                val sArr = (findViewCached(R.id.et_search) as EditText).text
                adapter.setData(if (TextUtils.isEmpty(sArr)) allAudios else allAudios?.filter {
                    return@filter it.name.contains(sArr)
                }?.toList())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

    }

    override fun onPause() {
        super.onPause()

        // Stops any preview playback so sound does not continue once the screen is left.
        SoundPlayer.stop()
    }

    companion object {
        const val DEFAULT_POSITION = 0

    }
}
