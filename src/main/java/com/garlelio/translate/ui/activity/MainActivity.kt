/*
 * Hosts the main screen. A five-entry navigation list either swaps HomeFragment or
 * PersonalFragment into home_container or starts a separate translation activity. On creation it
 * launches an upgrade request whose result reaches the upgradeLiveData observer, opens any
 * clientUrl scheme, and passes the launch intent's data URI to saveAudioDate. That method clears
 * cached files and, on an IO coroutine, imports shared audio, video, PDF, office or text files
 * before opening the matching translation screen. Later intents go through onNewIntent. Upgrade
 * APKs are fetched through a bound DownloadService whose connection callback calls startDownload.
 */
package com.garlelio.translate.ui.activity

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.garlelio.translate.MyApplication
import com.garlelio.translate.R
import com.garlelio.translate.data.download.DownloadService
import com.garlelio.translate.data.models.UpgradeRequestCoroutine
import com.garlelio.translate.database.entity.DBVideoTrans
import com.garlelio.translate.ui.adapter.SelectionListAdapter
import com.garlelio.translate.ui.base.BaseActivity
import com.garlelio.translate.ui.fragment.HomeFragment
import com.garlelio.translate.ui.fragment.PersonalFragment
import com.garlelio.translate.ui.realtime.home.RealtimeActivity
import java.io.File
import java.io.InputStream
import unnamed.AppCacheDir
import unnamed.AppDispatchers
import unnamed.AppUpgradeViewModel
import unnamed.ConfigManager
import unnamed.CoroutineUtils
import unnamed.DataManager
import unnamed.DateFormatUtils
import unnamed.DispatchRunnable
import unnamed.DownloadListener
import unnamed.FileUtil
import unnamed.HttpClient
import unnamed.IoDispatcher
import unnamed.LiveDataObserver
import unnamed.MediaUtils
import unnamed.Md5Util
import unnamed.ProgressRunnable
import unnamed.ResourceCompat
import unnamed.SchemeManager
import unnamed.TaskRunnable
import unnamed.UpdateResultRunnable
import unnamed.UpgradeHelper
import unnamed.UserSession
import okhttp3.Request

class MainActivity : BaseActivity(), SelectionListAdapter.OnNavigationListener {
    lateinit var mViewModel: AppUpgradeViewModel
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Set only while DownloadService is bound. startDownload dereferences it with !!, so that
     * method must run after onServiceConnected.
     */
    var downloadBinder: DownloadService.DownloadBinder? = null
    @JvmField
    var upgradeHelper: UpgradeHelper? = null
    /**
     * Records that onPause has run, so the refresh in onResume is skipped on the first resume
     * after creation.
     */
    private var mPaused = false
    private var loginPending = false
    private lateinit var navAdapter: SelectionListAdapter
    /**
     * Source URL handed to the download service; its MD5 also names the cached APK file.
     */
    var downloadUrl = ""
    var isAutoUpgradeCheck = true

    override val statusBarColor: Int get() {
        return R.color.white
    }

    fun findViewCached(id: Int): View? {
        // A null lookup leaves the cache untouched because of the non-local return, so missing ids
        // are looked up again on the next call.
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }

    /**
     * Binding completes asynchronously, and the download starts only once the binder arrives here.
     */
    val downloadConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            downloadBinder = service as DownloadService.DownloadBinder
            startDownload()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            downloadBinder = null
        }
    }

    /**
     * Reuses an APK already stored at the external files dir under upgrade/<md5 of url>.apk by
     * reporting it finished at once. Otherwise it builds a GET request and runs DownloadTask on a
     * new thread. Every listener callback is moved to the UI thread through runOnUiThread.
     */
    fun startDownload() {
        var binder = downloadBinder
        var service = binder!!.service
        service.downloadUrl = downloadUrl
        service.apkName = Md5Util.encode(downloadUrl)
        val downloadListener = object : DownloadListener {
            override fun onStart() {
                // onStart and onError differ only in the code given to UpdateResultRunnable: 0 for
                // start and 1 for error.
                runOnUiThread(UpdateResultRunnable(this@MainActivity, 0))
            }

            override fun onProgress(progress: Int) {
                runOnUiThread(ProgressRunnable(
                    progress,
                    4,
                    this@MainActivity
                ))
            }

            override fun onFinished(file: File?) {
                runOnUiThread(TaskRunnable(this@MainActivity, 18, file))
            }

            override fun onError() {
                runOnUiThread(UpdateResultRunnable(this@MainActivity, 1))
            }
        }
        service.listener = downloadListener
        // onStart fires before the cache check, so even a cached APK is reported as started and
        // then finished.
        downloadListener.onStart()
        val file = File(
            MyApplication.getContext().getExternalFilesDir(
                null
            ), "upgrade"
        )
        val destUri = File(
            file,
            service.apkName + ".apk"
        )
        // An existing file skips the network entirely: onFinished receives it directly and no
        // request is made.
        val destFile = if (destUri.exists()) destUri else null
        if (destFile != null) {
            val listener = service.listener
            listener?.onFinished(destFile)
            return
        }
        val builder = HttpClient.HttpClientBuilder()
        val client = HttpClient(builder)
        // The request built here is passed to newCall. The call itself runs inside DownloadTask,
        // not on this thread.
        val requestBuilder = Request.Builder()
        requestBuilder.url(service.downloadUrl)
        requestBuilder.method("GET", null)
        val call = client.newCall(requestBuilder.build())
        val taskListener = service.listener
        val task = service.DownloadTask(call, taskListener)
        // A plain thread runs the task, so progress and finish callbacks arrive off the UI thread;
        // this is why the listener wraps each one in runOnUiThread.
        Thread(task).start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtils.d("onCreate URI=" + intent.data)
        setContentView(R.layout.activity_main)
        mViewModel = ViewModelProvider(this).get(
            AppUpgradeViewModel::class.java
        )
        ConfigManager.getInstance()
        // Results of the upgrade coroutine launched just below are delivered here.
        mViewModel.upgradeLiveData.observe(this,
            LiveDataObserver(
                this,
                4
            )
        )
        CoroutineUtils.launch(CoroutineUtils.getViewModelScope(mViewModel), null,
            UpgradeRequestCoroutine(mViewModel, null)
        )
        val intent = intent
        val clientUrl = intent?.getStringExtra("clientUrl")
        if (!TextUtils.isEmpty(clientUrl)) {
            SchemeManager
                .openScheme(this, clientUrl!!, false)
        }
        // Passing true clears the doc, temp and export directories and the voice table on
        // creation. onNewIntent passes false, which keeps them.
        saveAudioDate(intent?.data, true)
        val navAdapter =
            SelectionListAdapter(
                this
            )
        // Item order must match the positions handled in onNavigate: 0 text, 1 conversation, 2
        // camera, 3 realtime, 4 personal.
        navAdapter.addItem(
            SelectionListAdapter.ListItem(
                getString(R.string.文本翻译),
                ResourceCompat.loadDrawable(this, R.drawable.ic_text_icon)
            )
        )
        navAdapter.addItem(
            SelectionListAdapter.ListItem(
                getString(R.string.对话翻译),
                ResourceCompat.loadDrawable(this, R.drawable.ic_voice_icon)
            )
        )
        navAdapter.addItem(
            SelectionListAdapter.ListItem(
                getString(R.string.视觉翻译),
                ResourceCompat.loadDrawable(this, R.drawable.ic_camera)
            )
        )
        navAdapter.addItem(
            SelectionListAdapter.ListItem(
                getString(R.string.实时翻译),
                ResourceCompat.loadDrawable(this, R.drawable.ic_realtime)
            )
        )
        navAdapter.addItem(
            SelectionListAdapter.ListItem(
                getString(R.string.个人中心),
                ResourceCompat.loadDrawable(this, R.drawable.ic_my)
            )
        )
        navAdapter.setOnNavigationListener(this)
        this.navAdapter = navAdapter
        val navView = findViewCached(R.id.nav_view) as RecyclerView
        navView.adapter = this.navAdapter
        // HomeFragment is shown at first, which matches position 0 in onNavigate.
        val trans1 = supportFragmentManager.beginTransaction()
        trans1.replace(R.id.home_container, HomeFragment(), null)
        trans1.commit()
    }

    /**
     * The del flag decides whether cached files and voice records are wiped, even when there is no
     * URI or no readable stream. A null uri, or a stream that cannot be opened, ends the call
     * after that optional cleanup.
     */
    fun saveAudioDate(uri: Uri?, del: Boolean) {
        if (uri == null) {
            if (del) {
                CoroutineUtils.launch(AppDispatchers.scope,
                    IoDispatcher, {
                        FileUtils.deleteFilesInDir(
                            AppCacheDir.getDocDir()
                        )
                        FileUtils.deleteFilesInDir(
                            AppCacheDir.getTempDir()
                        )
                        FileUtils.deleteFilesInDir(
                            AppCacheDir.getExportDir()
                        )
                        DataManager.getInstance()
                            .database
                            .realVoiceTransDao().clearAll()
                    })
            }
            return
        }
        var input: InputStream?
        try {
            // Any exception from openInputStream is printed and then handled the same way as a
            // null stream.
            input = application
                .contentResolver
                .openInputStream(uri)
        } catch (e: Exception) {
            e.printStackTrace()
            input = null
        }
        if (input == null) {
            if (del) {
                CoroutineUtils.launch(AppDispatchers.scope,
                    IoDispatcher, {
                        FileUtils.deleteFilesInDir(
                            AppCacheDir.getDocDir()
                        )
                        FileUtils.deleteFilesInDir(
                            AppCacheDir.getTempDir()
                        )
                        FileUtils.deleteFilesInDir(
                            AppCacheDir.getExportDir()
                        )
                        DataManager.getInstance()
                            .database
                            .realVoiceTransDao().clearAll()
                    })
            }
            return
        }
        val finalIn = input
        val dispatcher = IoDispatcher
        val scope = AppDispatchers.scope
        // All the work from here on runs on IoDispatcher in the app-wide scope, so cleanup,
        // database access and file copying stay off the UI thread.
        CoroutineUtils.launch(scope, dispatcher, {
            if (del) {
                FileUtils.deleteFilesInDir(
                    AppCacheDir.getDocDir()
                )
                FileUtils.deleteFilesInDir(
                    AppCacheDir.getTempDir()
                )
                FileUtils.deleteFilesInDir(
                    AppCacheDir.getExportDir()
                )
                DataManager.getInstance()
                    .database
                    .realVoiceTransDao().clearAll()
            }
            LogUtils.d("saveAudioDate=")
            if (uri != null) {
                // Records are matched by the URI string. If the first match has type 11 or 6,
                // VideoTransActivity opens with that type and the file is neither copied nor
                // inserted again.
                val videoTranses = DataManager.getInstance()
                    .database
                    .videoTransDao().listByName(uri.toString())
                if (videoTranses != null && videoTranses.isNotEmpty()) {
                    val type = videoTranses[0]!!.type
                    if (type == 11 || type == 6) {
                        val intent = Intent(
                            this@MainActivity,
                            VideoTransActivity::class.java
                        )
                        intent.putExtra("type", videoTranses[0]!!.type)
                        startActivity(intent)
                        runCatching { finalIn.close() }
                        return@launch
                    }
                }
                // Routing goes by MIME prefix. For example, audio/mpeg goes to the audio branch
                // and video/mp4 to the video branch. application/pdf is posted to the UI thread,
                // and application/vnd.* or text/plain take the document path. Any other type does
                // nothing.
                val type = MyApplication.instance
                    .contentResolver.getType(uri)
                LogUtils.d("saveAudioDate2=$type")
                if (type != null
                    && (type.startsWith("audio") || type.startsWith("video"))
                ) {
                    var trans: DBVideoTrans? = null
                    if (type.startsWith("video")) {
                        // Video is copied into the video directory and described by its duration,
                        // name, suffix and size. No type is set here, so the entity keeps its
                        // default type.
                        val savePath = FileUtil.saveStream(
                            uri, finalIn,
                            AppCacheDir.getVideoDir().absolutePath
                        )
                        if (savePath != null) {
                            val file = File(savePath)
                            val time = MediaUtils.extractDurationMs(savePath)
                            val name = file.name
                            trans = DBVideoTrans().apply {
                                createTime = System.currentTimeMillis()
                                filePath = savePath
                                this.uri = uri.toString()
                                this.name = name
                                duration = time
                                suffix = FileUtil.suffixOf(name)
                                size = file.length()
                            }
                        }
                    } else if (type.startsWith("audio")) {
                        val savePath = FileUtil.saveStream(
                            uri, finalIn,
                            AppCacheDir.getAudioDir().absolutePath
                        )
                        if (savePath != null) {
                            val file = File(savePath)
                            val time = MediaUtils.extractDurationMs(savePath)
                            val name = file.name
                            trans = DBVideoTrans().apply {
                                createTime = System.currentTimeMillis()
                                filePath = savePath
                                this.name = name
                                this.uri = uri.toString()
                                duration = time
                                suffix = FileUtil.suffixOf(name)
                                size = file.length()
                                audioPath = savePath
                                // Audio records always get type 6, so they always pass the check
                                // below.
                                this.type = 6
                            }
                        }
                    }
                    // A video record is inserted and opened only when the entity's default type is
                    // 6 or 11. A failed copy leaves trans null, and then nothing is stored.
                    if (trans != null && (trans.type == 6 || trans.type == 11)) {
                        DataManager.getInstance()
                            .database
                            .videoTransDao().insert(
                                trans
                            )
                        val intent = Intent(
                            this@MainActivity,
                            VideoTransActivity::class.java
                        )
                        intent.putExtra("type", trans.type)
                        startActivity(intent)
                    }
                } else if (type != null && type.startsWith("application/pdf")) {
                    // PDFs are posted to the UI thread together with the open stream and the URI,
                    // using code 12 for DispatchRunnable.
                    runOnUiThread(DispatchRunnable(
                        this@MainActivity,
                        12,
                        finalIn,
                        uri
                    ))
                } else if (type != null && (type.startsWith("application/msword")
                            || type.startsWith("application/vnd")
                            || type.startsWith("text/plain")
                            || type.startsWith("text/html")
                            || type.startsWith("text/xml")
                            || type.startsWith("application/xml"))
                ) {
                    // A null result from createDocumentTrans means nothing is stored and no screen
                    // is opened.
                    val documentTrans =
                        FileUtil.createDocumentTrans(
                            finalIn,
                            uri
                        )
                    if (documentTrans != null) {
                        DataManager.getInstance()
                            .database
                            .videoTransDao().insert(
                                documentTrans
                            )
                        startActivity(
                            Intent(
                                this@MainActivity,
                                DocumentTransActivity::class.java
                            )
                        )
                    }
                } else {
                    runCatching { finalIn.close() }
                }
            }
        })
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtils.d("onNewIntent URI=" + intent?.data)
        val clientUrl = intent?.getStringExtra("clientUrl")
        // Order of priority: a loginout flag triggers handleLogout; otherwise a clientUrl is
        // opened through SchemeManager; otherwise the data URI is imported without clearing
        // caches.
        if (intent != null && intent.getBooleanExtra("loginout", false)) {
            DateFormatUtils.handleLogout(this, false)
        } else if (!TextUtils.isEmpty(clientUrl)) {
            SchemeManager
                .openScheme(this, clientUrl!!, false)
        } else {
            saveAudioDate(intent?.data, false)
        }
    }

    override fun onPause() {
        super.onPause()
        mPaused = true
    }

    override fun onResume() {
        super.onResume()
        if (mPaused) {
            mPaused = true
            // Refreshes session data when the activity comes back after a pause.
            UserSession.getInstance().refreshData()
        }
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
    }

    /**
     * Opens the camera screen once the base class reports that camera permission was granted.
     */
    override fun onCameraPermissionGranted() {
        startActivity(Intent(this, NewCameraActivity::class.java))
    }

    /**
     * Returns true only for positions 0 and 4, which swap a fragment into home_container.
     * Positions 1 to 3 start another activity and return false, and so does any unknown position.
     */
    override fun onNavigate(position: Int): Boolean {
        var consume = true
        when (position) {
            0 -> {
                val trans1 = supportFragmentManager.beginTransaction()
                trans1.replace(R.id.home_container, HomeFragment(), null)
                trans1.commit()
            }
            1 -> {
                startActivity(
                    Intent(
                        this@MainActivity,
                        ConversationTransActivity::class.java
                    )
                )
                consume = false
            }
            2 -> {
                startActivity(
                    Intent(this@MainActivity, NewCameraActivity::class.java)
                )
                consume = false
            }
            3 -> {
                startActivity(Intent(this@MainActivity, RealtimeActivity::class.java))
                consume = false
            }
            4 -> {
                val trans = supportFragmentManager.beginTransaction()
                trans.replace(R.id.home_container, PersonalFragment(), null)
                trans.commit()
            }
            else -> consume = false
        }
        return consume
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the home configuration held by ConfigManager when this activity is destroyed.
        ConfigManager.getInstance().setHomeConfig(null)
    }

    companion object {
        var firstLaunch = true
    }
}
