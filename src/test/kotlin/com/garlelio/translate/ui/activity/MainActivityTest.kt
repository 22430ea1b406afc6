package com.garlelio.translate.ui.activity

import android.content.ClipData
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.view.View
import com.garlelio.translate.R
import com.garlelio.translate.TestBackend
import com.garlelio.translate.TestBackend.waitFor
import com.garlelio.translate.data.download.DownloadService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.IpLocationManager
import unnamed.Md5Util
import unnamed.NetworkClient
import unnamed.PrefsUtil
import unnamed.UpgradeHelper
import java.io.ByteArrayInputStream
import java.io.File

/** Jobs 2-4: MainActivity's start (upgrade check, home config, city tip), shared files, clientUrl links. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /** Another app's files, as a content provider hands them out. */
    class SharedFiles : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = types[uri.lastPathSegment]
        /**
         * Queries, inserts, deletes and updates are empty answers. The file bytes are served by
         * the stream registered on the shadow content resolver in `shared`.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0

        companion object {
            /**
             * This map lives in the companion object, so it is shared by every test in the class.
             * Nothing clears it, so names stored by one test stay mapped in later tests.
             */
            val types = HashMap<String, String>()
        }
    }

    @Before
    fun setUp() = TestBackend.reset()

    /**
     * Sets up the provider under the authority used in the URI, records the type that `getType`
     * will report, and registers the bytes as the stream the resolver returns for that URI. These
     * three steps must agree on the same name and authority, or the screen sees a type with no
     * bytes, or bytes with no type.
     */
    private fun shared(name: String, type: String, bytes: ByteArray): Uri {
        Robolectric.setupContentProvider(SharedFiles::class.java, "com.example.files")
        SharedFiles.types[name] = type
        val uri = Uri.parse("content://com.example.files/$name")
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes))
        return uri
    }

    private fun start(intent: Intent) = Robolectric.buildActivity(MainActivity::class.java, intent).setup()

    private fun open(intent: Intent) = start(intent).get()

    @Test
    fun startOffersTheUpgradeShowsTheCityTipAndDownloadsTheApk() {
        // Makes the backend offer an upgrade. The `finally` block withdraws the offer, so later
        // tests start without an upgrade dialog even if an assertion here fails.
        TestBackend.server.offerUpgrade(9999, "9.9.9")
        try {
            val main = open(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
            // The upgrade dialog is shown after a server answer, so the test polls for it instead
            // of checking once after setup.
            waitFor("upgrade dialog") { main.upgradeHelper?.isShowing == true }
            val dialog = main.upgradeHelper!!
            assertEquals("9.9.9", dialog.findViewById<android.widget.TextView>(R.id.title).text.toString())
            waitFor("city tip") { main.findViewById<View>(R.id.iv_net)?.visibility == View.VISIBLE }
            assertTrue(IpLocationManager.getInstance().getLocationText()!!.contains("本机"))

            // Android hands the bound service's binder to the connection.
            val service = Robolectric.buildService(DownloadService::class.java).create().get()
            // Without this mapping, binding to DownloadService would get no binder in Robolectric.
            // With it, the download runs in-process on the service built above.
            shadowOf(main.application).setComponentNameAndServiceForBindService(
                ComponentName(main, DownloadService::class.java), service.onBind(Intent()))
            dialog.findViewById<View>(R.id.btn_ok).performClick()
            // Peeking leaves the intent in the started-activity queue, so the next line can still
            // consume it.
            waitFor("apk handed to the installer") { shadowOf(main).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
            val install = shadowOf(main).nextStartedActivity
            assertEquals("application/vnd.android.package-archive", install.type)
            // The APK is expected under `upgrade/` in the external files directory, named by the
            // MD5 of the download URL plus `.apk`.
            val apk = File(main.getExternalFilesDir(null), "upgrade/" + Md5Util.encode(main.downloadUrl) + ".apk")
            assertTrue(apk.length() > 0)
        } finally {
            TestBackend.server.offerUpgrade(0, "")
        }
    }

    @Test
    fun sharedAudioIsImportedAndOpensVideoTrans() {
        // 2048 bytes cycling through the byte values. Only the length is checked later, to show
        // the whole stream was copied.
        val uri = shared("talk.mp3", "audio/mpeg", ByteArray(2048) { it.toByte() })
        val main = open(Intent(Intent.ACTION_VIEW, uri, RuntimeEnvironment.getApplication(), MainActivity::class.java))
        waitFor("video trans screen") { shadowOf(main).peekNextStartedActivity()?.component?.className == VideoTransActivity::class.java.name }
        // `type` is the extra VideoTransActivity is started with. 6 is the value this import path
        // is expected to pass.
        assertEquals(6, shadowOf(main).nextStartedActivity.getIntExtra("type", 0))
        // The imported record is looked up by the content URI string it was listed under. The
        // length of its copied file must match the shared bytes.
        val record = com.garlelio.translate.TestBackend.io { database.videoTransDao().listByName(uri.toString())!!.first()!! }
        assertEquals("talk.mp3", record.name)
        assertEquals(2048L, File(record.filePath!!).length())
    }

    @Test
    fun sharedPdfAsksWhatToDoAndTextOpensDocumentTrans() {
        val pdf = shared("paper.pdf", "application/pdf", "%PDF-1.4".toByteArray())
        val screen = start(Intent(Intent.ACTION_VIEW, pdf, RuntimeEnvironment.getApplication(), MainActivity::class.java))
        val main = screen.get()
        // The wait excludes UpgradeHelper, so an upgrade dialog cannot satisfy it in place of the
        // file options dialog.
        waitFor("file options dialog") { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog() !is UpgradeHelper }

        // Another app shares a text file to the running app, the file only in the clip data.
        val text = shared("notes.txt", "text/plain", "hello".toByteArray())
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, text)
        // The intent also carries the URI in `EXTRA_STREAM`. The clip data is set as well, so that
        // route is exercised too.
        share.clipData = ClipData.newRawUri(null, text)
        // `single()` fails the test unless exactly one activity resolves the share. Its class name
        // then addresses the launch below.
        val handler = main.packageManager.queryIntentActivities(share, 0).single().activityInfo
        // These three preferences are set before StartActivity runs. The test then takes
        // StartActivity's next started intent and hands it to the running MainActivity.
        PrefsUtil.putBoolean(main, "uminit", true)
        PrefsUtil.putBoolean(main, "bool_show_guide", false)
        PrefsUtil.putString(main, "str_app_sid", "sid")
        val launch = Robolectric.buildActivity(StartActivity::class.java, share.setClassName(main, handler.name)).setup().get()
        // `newIntent` delivers the forwarded share to the MainActivity already running, rather
        // than building a second one.
        screen.newIntent(shadowOf(launch).nextStartedActivity)
        waitFor("document trans screen") { shadowOf(main).peekNextStartedActivity()?.component?.className == DocumentTransActivity::class.java.name }

        // A type the app has no screen for is left alone.
        val zip = shared("a.zip", "application/zip", ByteArray(10))
        // Consumes the DocumentTransActivity start, so the final null check sees only what follows
        // the zip intent.
        shadowOf(main).nextStartedActivity
        screen.newIntent(Intent(Intent.ACTION_VIEW, zip))
        // The sleep gives background work time to finish, and the idle runs whatever it posted to
        // the main thread. Only then can "nothing started" be trusted.
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun clientUrlOpensItsPageInWebActivity() {
        val main = open(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("clientUrl", "url://m/helps/faq"))
        val web = shadowOf(main).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals(NetworkClient.buildRequestUrl("m/helps/faq"), web.getStringExtra("url"))
        assertTrue(web.getStringExtra("url")!!.startsWith(TestBackend.server.baseUrl() + "m/helps/faq"))
    }

    @Test
    fun schemesRouteByKindAndMembershipAsksForLogin() {
        val screen = start(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        val main = screen.get()
        screen.newIntent(Intent().putExtra("clientUrl", "browser://https://example.com/a"))
        val browser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://example.com/a", browser.dataString)
        // No one is logged in after `setUp`, so the membership link starts LoginActivity instead.
        screen.newIntent(Intent().putExtra("clientUrl", "app://member"))
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // An unknown scheme starts no activity.
        screen.newIntent(Intent().putExtra("clientUrl", "ftp://nothing"))
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }
}
