/*
 * Shows the result of a photo OCR, optionally with translations: the source image with tappable
 * word regions above a list of recognized lines, plus actions to copy, export and share the text.
 * Results come either as a parcelable list in the launching intent or, when a positive record id
 * is passed, from a stored record whose JSON file is parsed on an IO coroutine and then pushed to
 * the views on the UI thread. The field ocrResults is the shared state that the image view, the
 * adapter, the copy actions and the export builders all read. busiType, read from the intent
 * first, switches between recognition-only mode (value 2) and translation mode (anything else).
 * Export buttons pass an access check, build text with buildResultText, write a timestamped file
 * in the export directory and hand it to the share helper.
 */
package com.garlelio.translate.ui.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.garlelio.translate.MyApplication
import com.garlelio.translate.R
import com.garlelio.translate.data.models.DownloadWordCoroutine
import com.garlelio.translate.data.models.TransModel
import com.garlelio.translate.manager.TtsManager
import com.garlelio.translate.recognition.model.LineWordsOcrBean
import com.garlelio.translate.ui.base.BaseActivity
import com.garlelio.translate.widgets.BoldTextView
import com.garlelio.translate.widgets.PhotoResultView
import com.garlelio.translate.widgets.SoundImageView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.util.ArrayList
import unnamed.AppDispatchers
import unnamed.AppScope
import unnamed.CoroutineUtils as CoroutineLauncher
import unnamed.DataManager
import unnamed.DateFormatUtils
import unnamed.Md5Util
import unnamed.OcrResultConverter
import unnamed.PhotoResultAdapter
import unnamed.ResourceCompat
import unnamed.ShareImageTaskHolder
import unnamed.StorageUtils
import unnamed.SwitchingCallback
import unnamed.ToastUtil
import unnamed.TypeWrapper
import unnamed.UserSession

class PhotoTransResultActivity : BaseActivity(), View.OnClickListener,
    PhotoResultAdapter.OnItemListener {
    /**
     * Recognized lines, each with source texts and a translation in trans; null until filled from
     * the intent or the stored record, so later reads use safe calls or non-null assertions.
     */
    var ocrResults: ArrayList<LineWordsOcrBean>? = null
    /**
     * The adapter is built with this activity as its listener, which is how sound icons reach
     * onSoundClick and row taps reach onItemClick.
     */
    val adapter = PhotoResultAdapter(this)
    /**
     * Assigned in onCreate and used only to get a coroutine scope for the Word export.
     */
    private lateinit var transModel: TransModel
    @JvmField var originalToggle: TextView? = null
    /**
     * Defaults to 1; the value 2 selects recognition-only mode, and every other value behaves like
     * 1.
     */
    private var busiType = 1

    /**
     * Appends each line's source text and a newline, and outside mode 2 also its translation and a
     * blank line. Example: lines "A"/"a" and "B"/"b" give "A\na\n\nB\nb\n\n" in mode 1 and
     * "A\nB\n" in mode 2. The result is empty when ocrResults is null or empty, which the export
     * actions check for.
     */
    private fun buildResultText(): String =
        StringBuilder().apply {
            ocrResults?.forEach {
                append(it.texts)
                append("\n")
                if (busiType != 2) {
                    append(it.trans)
                    append("\n\n")
                }
            }
        }.toString()

    override val statusBarColor: Int get() {
        return R.color.white
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phototrans_result)
        // busiType has to be read before the branch below, and buildResultText reads it again at
        // export time.
        busiType = intent.getIntExtra("busi_type", 1)
        ocrResults = intent.getParcelableArrayListExtra<LineWordsOcrBean>("data")
        // Recognition-only mode hides the compare button, the translation copy button and the
        // list, and shows the joined source text in a scroll view instead; this branch requires
        // the "data" extra, since it asserts ocrResults is non-null.
        if (busiType == 2) {
            setTitleRes(R.string.title_text_recognition)
            findViewById<TextView>(R.id.title_result).text = "\u539f\u6587"
            findViewById<TextView>(R.id.compare).visibility = View.GONE
            findViewById<LinearLayout>(R.id.copy_transtxt).visibility = View.GONE
            adapter.isCompare = false
            adapter.notifyDataSetChanged()
            findViewById<RecyclerView>(R.id.list).visibility = View.GONE
            findViewById<NestedScrollView>(R.id.nsv_result).visibility = View.VISIBLE
            findViewById<BoldTextView>(R.id.ocr_result).text = OcrResultConverter.joinTexts(ocrResults!!)
        } else {
            setTitleRes(R.string.title_photo_translate)
        }
        transModel = ViewModelProvider(this).get(TransModel::class.java)
        findViewById<PhotoResultView>(R.id.image).setTranslate(true)
        val imageView = findViewById<PhotoResultView>(R.id.image)
        imageView.reSingleClick = true
        imageView.invalidate()
        // Tapping a word region on the image selects the matching list row; null results are
        // ignored.
        findViewById<PhotoResultView>(R.id.image).setOnPointClickListener { word ->
            if (word != null) {
                adapter.selectItem(word)
            }
        }

        findViewById<RecyclerView>(R.id.list).adapter = adapter
        findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(this)
        // The toggle starts unselected, so its first label and colour come from the unselected
        // branch of updateOriginalToggle.
        originalToggle = findViewById<TextView>(R.id.compare_original)
        originalToggle!!.visibility = View.VISIBLE
        originalToggle!!.isSelected = false
        updateOriginalToggle()
        originalToggle?.compoundDrawablePadding =
            resources.getDimensionPixelSize(R.dimen.toggle_drawable_padding)
        originalToggle?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            ResourceCompat.DrawableLoader.getDrawable(this, R.drawable.ic_toggle_compare_background),
            null,
            null,
            null
        )
        // Each click flips the toggle's selection, refreshes its label, then applies the compare
        // button's current selection to the adapter and redraws the whole list.
        originalToggle!!.setOnClickListener {
            originalToggle?.isSelected = !(originalToggle?.isSelected ?: false)
            updateOriginalToggle()
            val isSelected = findViewById<TextView>(R.id.compare).isSelected
            adapter.isCompare = isSelected
            adapter.notifyDataSetChanged()
        }
        updateOriginalToggle()
        // Compare mode starts selected; later clicks go through onClick.
        findViewById<TextView>(R.id.compare).isSelected = true
        findViewById<TextView>(R.id.compare).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.copy_originaltxt).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.copy_transtxt).setOnClickListener(this)
        findViewById<BoldTextView>(R.id.btn_share_txt).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btn_share_pdf).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btn_share_word).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_image2word).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_image2excel).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_word_trans).setOnClickListener(this)


        // Only a positive id loads a saved record; the default -1 and zero take the intent path
        // below.
        val recordId = intent.getLongExtra("id", -1L)
        if (recordId > 0) {
            // Database and file reads run on the IO dispatcher, keeping them off the main thread.
            CoroutineLauncher.launch(AppScope.global, AppDispatchers.io, {
                val entity = DataManager.get().storage.imageTransDao().findById(recordId)
                // A missing record closes the screen instead of showing an empty result.
                if (entity == null) {
                    finish()
                    return@launch
                } else {
                    // The record stores the path of a JSON file holding the line list, and
                    // dataPath must be non-null here.
                    val postEntity = FileIOUtils.readFile2String(entity.dataPath!!)
                    // The TypeToken keeps the generic element type so Gson builds LineWordsOcrBean
                    // objects rather than generic maps.
                    val type = object : TypeToken<List<LineWordsOcrBean>>() {}.type
                    ocrResults = GsonUtils.fromJson<ArrayList<LineWordsOcrBean>>(postEntity, type)
                    // View and adapter updates must run on the main thread, so everything that
                    // touches them is posted here.
                    runOnUiThread {
                        findViewById<PhotoResultView>(R.id.image)
                            .setImageBitmap(BitmapFactory.decodeFile(entity.srcPath))
                        findViewById<PhotoResultView>(R.id.image).setPoints(ocrResults)
                        val loadedResults = ocrResults
                        // Contents are replaced rather than appended, so a repeated load never
                        // duplicates rows.
                        adapter.items.clear()
                        if (loadedResults != null) {
                            adapter.items.addAll(loadedResults)
                        }
                        adapter.notifyDataSetChanged()
                        // Both flags are set after the items are in place, and the second notify
                        // redraws the rows with them.
                        adapter.isOffline = true
                        adapter.isOnline = true
                        adapter.notifyDataSetChanged()
                    }
                }
            }, 2)
        } else {
            // Fresh results: the image comes from the "path" extra and the lines from the "data"
            // extra already read above.
            findViewById<PhotoResultView>(R.id.image)
                .setImageBitmap(BitmapFactory.decodeFile(intent.getStringExtra("path")))
            findViewById<PhotoResultView>(R.id.image).setPoints(ocrResults)
            val results = ocrResults
            adapter.items.clear()
            if (results != null) {
                adapter.items.addAll(results)
            }
            adapter.notifyDataSetChanged()
            adapter.isOffline = true
            adapter.isOnline = true
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any speech started by onSoundClick so playback does not outlive the screen.
        TtsManager.stop()
    }

    /**
     * Row taps have no effect here; only sound icons and image taps act.
     */
    override fun onItemClick(lineWordsOcrBean: LineWordsOcrBean) {}

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_image2excel /* 2131296411 */ -> {
                // The navigation buttons open another screen and finish this one, so going back
                // does not return here.
                startActivity(Intent(this, Image2ExcelActivity::class.java))
                finish()
            }
            R.id.btn_image2word /* 2131296412 */ -> {
                val intent = Intent(this, Pdf2WordActivity::class.java)
                intent.putExtra("type", 14)
                startActivity(intent)
                finish()
            }
            R.id.btn_share_pdf /* 2131296433 */ -> {
                // Each share and copy action runs only when the access check passes; otherwise the
                // click ends with nothing further done here.
                if (UserSession.getInstance().checkAccessAllowed(this)) {
                    val combinedText = buildResultText()
                    // Empty text shows a toast and no file is written.
                    if (TextUtils.isEmpty(combinedText)) {
                        ToastUtil.show("没有翻译内容")
                        return
                    }
                    val pdfDocument = PdfDocument()
                    // The PDF is drawn from an off-screen TextView: its width is fixed to the
                    // screen width, and its height is unspecified so it grows to fit all the text.
                    // The single page takes the measured size, e.g. a 1080 px wide screen and text
                    // measuring 5000 px tall give one 1080 x 5000 page.
                    val contentTextView = TextView(this)
                    contentTextView.text = combinedText
                    contentTextView.textSize = 16f
                    val padding = resources.getDimensionPixelSize(R.dimen.document_trans_padding)
                    contentTextView.setPadding(padding, padding, padding, padding)
                    contentTextView.setTextColor(android.graphics.Color.BLACK)
                    val displayMetrics = DisplayMetrics()
                    (MyApplication.instance.getSystemService("window") as WindowManager)
                        .defaultDisplay.getMetrics(displayMetrics)
                    contentTextView.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            displayMetrics.widthPixels,
                            View.MeasureSpec.EXACTLY
                        ),
                        View.MeasureSpec.makeMeasureSpec(
                            displayMetrics.heightPixels,
                            View.MeasureSpec.UNSPECIFIED
                        )
                    )
                    // Layout must run before the page size is read, because width and height stay
                    // zero until a view is laid out.
                    contentTextView.layout(
                        0,
                        0,
                        contentTextView.measuredWidth,
                        contentTextView.measuredHeight
                    )
                    val pageInfo = PdfDocument.PageInfo.Builder(
                        contentTextView.width,
                        contentTextView.height,
                        1
                    ).create()
                    val page = pdfDocument.startPage(pageInfo)
                    contentTextView.draw(page.canvas)
                    pdfDocument.finishPage(page)
                    // The millisecond timestamp makes each export name distinct; any file already
                    // at that path is deleted first.
                    val pdfFilePath =
                        StorageUtils.getExportDir() + "/" + System.currentTimeMillis() + ".pdf"
                    val pdfFile = File(pdfFilePath)
                    if (pdfFile.exists()) {
                        pdfFile.delete()
                    }
                    try {
                        // A write failure is printed and the export ends without sharing the file.
                        FileOutputStream(pdfFile).use { pdfDocument.writeTo(it) }
                    } catch (exception: IOException) {
                        exception.printStackTrace()
                        pdfDocument.close()
                        return
                    }
                    // Closing releases the document's resources once it has been written.
                    pdfDocument.close()
                    ShareImageTaskHolder.shareFile(this, pdfFile, null as File?)
                    return
                }
            }
            R.id.btn_share_txt /* 2131296434 */ -> {
                if (UserSession.getInstance().checkAccessAllowed(this)) {
                    val resultText = buildResultText()
                    if (TextUtils.isEmpty(resultText)) {
                        ToastUtil.show("没有翻译内容")
                        return
                    }
                    // On any IOException resultFile is reset to null, and that null is what gets
                    // passed to shareFile.
                    var resultFile: File? = null
                    try {
                        resultFile = File(
                            StorageUtils.getExportDir(),
                            System.currentTimeMillis().toString() + ".txt"
                        )
                        resultFile.createNewFile()
                        // The text is written as UTF-8, and false opens the file for overwriting
                        // rather than appending.
                        OutputStreamWriter(FileOutputStream(resultFile, false), "utf-8").use { writer ->
                            writer.write(resultText)
                        }
                    } catch (exception: IOException) {
                        exception.printStackTrace()
                        resultFile = null
                    }
                    ShareImageTaskHolder.shareFile(this, resultFile, null as File?)
                    return
                }
            }
            R.id.btn_share_word /* 2131296435 */ -> {
                if (UserSession.getInstance().checkAccessAllowed(this)) {
                    val docText = buildResultText()
                    if (TextUtils.isEmpty(docText)) {
                        ToastUtil.show("没有翻译内容")
                        return
                    }
                    val targetFile = File(
                        StorageUtils.getExportDir(),
                        System.currentTimeMillis().toString() + ".docx"
                    )
                    // returnStatus carries the conversion outcome; observing it with
                    // SwitchingCallback, which also receives the target file, lets this screen
                    // react once the background work finishes.
                    val returnStatus = TypeWrapper<File>()
                    // The document conversion runs in a scope obtained from the view model rather
                    // than on the calling thread.
                    CoroutineLauncher.launch(
                        CoroutineLauncher.scopeOf(transModel),
                        null,
                        { DownloadWordCoroutine(docText, targetFile.absolutePath, returnStatus).run() },
                        3
                    )
                    returnStatus.observe(this, SwitchingCallback(this, 21, targetFile))
                    return
                }
            }
            R.id.btn_word_trans -> {
                startActivity(Intent(this, DocumentTransActivity::class.java))
                finish()
            }
            R.id.compare /* 2131296522 */ -> {
                // Flips compare mode, mirrors it into the adapter and redraws every row.
                val nextMode = !findViewById<TextView>(R.id.compare).isSelected
                findViewById<TextView>(R.id.compare).isSelected = nextMode
                adapter.isCompare = findViewById<TextView>(R.id.compare).isSelected
                adapter.notifyDataSetChanged()
            }
            R.id.copy_originaltxt /* 2131296534 */ -> {
                if (UserSession.getInstance().checkAccessAllowed(this)) {
                    // Joins the source texts through OcrResultConverter; this needs ocrResults to
                    // be non-null.
                    val sourceText = OcrResultConverter.joinTexts(ocrResults!!)
                    DateFormatUtils.copyToClipboard(sourceText)
                    ToastUtil.show("复制成功")
                    return
                }
            }
            R.id.copy_transtxt /* 2131296536 */ -> {
                if (UserSession.getInstance().checkAccessAllowed(this)) {
                    // Copies only the translations, one per line; e.g. translations "a" and "b"
                    // give "a\nb\n".
                    val translatedText = StringBuilder().apply {
                        ocrResults!!.forEach {
                            append(it.trans)
                            append("\n")
                        }
                    }.toString()
                    DateFormatUtils.copyToClipboard(translatedText)
                    ToastUtil.show("复制成功")
                    return
                }
            }
        }
    }

    /**
     * Playback is keyed by an MD5 cached on the bean, computed once and reused on later taps. When
     * texts is null, the hash is taken over the language code instead, e.g. texts null and
     * fromLang "en" hash "en". The text, or an empty string, is then spoken in that language into
     * the given view.
     */
    override fun onSoundClick(lineWordsOcrBean: LineWordsOcrBean, isOriginal: Boolean, view: SoundImageView) {
        if (isOriginal) {
            if (TextUtils.isEmpty(lineWordsOcrBean.fromMd5)) {
                lineWordsOcrBean.fromMd5 = Md5Util.getMD5(
                    lineWordsOcrBean.texts ?: ("" + lineWordsOcrBean.fromLang)
                )
            }
            TtsManager.getInstance().playText(
                this,
                lineWordsOcrBean.fromMd5,
                lineWordsOcrBean.texts ?: "",
                lineWordsOcrBean.fromLang ?: "",
                view
            )
            return
        }
        // The translation side follows the same rule with trans, toLang and the separate toMd5
        // cache.
        if (TextUtils.isEmpty(lineWordsOcrBean.toMd5)) {
            lineWordsOcrBean.toMd5 = Md5Util.getMD5(lineWordsOcrBean.trans ?: ("" + lineWordsOcrBean.toLang))
        }
        TtsManager.getInstance().playText(
            this,
            lineWordsOcrBean.toMd5,
            lineWordsOcrBean.trans ?: "",
            lineWordsOcrBean.toLang ?: "",
            view
        )
    }

    /**
     * Selected shows one label in the search-hint colour, unselected the other label in the
     * level-3 colour; the early return keeps the two branches apart.
     */
    fun updateOriginalToggle() {
        if (originalToggle?.isSelected == true) {
            originalToggle?.text = "显示原图"
            originalToggle!!.setTextColor(
                ResourceCompat.ColorLoader.getColor(this, R.color.text_color_search_hint)
            )
            return
        }
        originalToggle?.text = "关闭原图"
        originalToggle!!.setTextColor(
            ResourceCompat.ColorLoader.getColor(this, R.color.text_color_level_3)
        )
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
