/*
 * Drives the local records screen under Robolectric, from a listed record through its detail
 * screen, a TXT share and a deletion. A photo task with one content row is written through the io
 * database block, and openRecords builds RecordsActivity, waits for its adapter to fill and then
 * measures and lays out the RecyclerView. A RecyclerView creates child views only after a layout
 * pass, so without that step getChildAt(0) would return null. The second test checks the empty
 * view on an empty database, then checks that a voice record opens AudioTransResultActivity.
 */
package com.garlelio.translate.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.R
import com.garlelio.translate.TestBackend
import com.garlelio.translate.TestBackend.io
import com.garlelio.translate.TestBackend.waitFor
import com.garlelio.translate.database.entity.DBTransContent
import com.garlelio.translate.database.entity.DBTransTask
import com.garlelio.translate.database.entity.TransType
import com.garlelio.translate.database.saveVoiceTrans
import com.garlelio.translate.ui.activity.AudioTransResultActivity
import com.garlelio.translate.ui.activity.RecordDetailActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Local records listed, opened, shared as TXT and deleted. */
@RunWith(RobolectricTestRunner::class)
class RecordsActivityTest {


    /**
     * Runs before every test so FileProvider roots that TestBackend remembers from an earlier test
     * are dropped before this class shares a file.
     */
    @Before
    fun forgetSharedFolders() = TestBackend.forgetFileProviderRoots()

    /**
     * JUnit runs this after every test, including failed ones, so the database used by the io
     * blocks is closed before the next test starts.
     */
    @After
    fun closeDatabase() {
        TestBackend.closeDatabase()
    }

    private fun openRecords(): RecordsActivity {
        // setup() takes the activity through create, start, resume and visible, so the list can
        // load straight away.
        val records = Robolectric.buildActivity(RecordsActivity::class.java).setup().get()
        val list = records.findViewById<RecyclerView>(R.id.list)
        // Records load off the main thread, so this polls until at least one item is present;
        // callers must insert a record first or the wait never succeeds.
        waitFor("the records") { records.adapter.itemCount > 0 }
        // Exact 1080 by 1920 specs give the list a screen-sized area, so the layout below binds
        // the first rows as child views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return records
    }

    @Test
    fun recordIsListedOpenedSharedAsTxtAndDeleted() {
        // io runs the block against the database and returns its value, here the id from
        // insertTask; the id names the shared TXT file and is used to query the contents after
        // deletion.
        val id = io {
            val taskId = database.transTaskDao().insertTask(DBTransTask().apply {
                type = TransType.TYPE_PHOTO; name = "Menu"; createTime = System.currentTimeMillis()
            })
            // The content row is tied to the task by taskId; its original and trans become the two
            // lines of the exported TXT.
            database.imageBjTransDao().insertContent(DBTransContent().apply { this.taskId = taskId; original = "你好"; trans = "hello" })
            taskId
        }
        val records = openRecords()
        val list = records.findViewById<RecyclerView>(R.id.list)
        val row = list.getChildAt(0)
        assertEquals("Menu", row.findViewById<TextView>(R.id.name).text.toString())

        // Robolectric records the started intent instead of launching anything, and
        // nextStartedActivity consumes it.
        row.performClick()
        val open = shadowOf(records).nextStartedActivity
        assertEquals(RecordDetailActivity::class.java.name, open.component!!.className)
        // The detail screen is built from the exact intent the list started, so it gets whatever
        // extras the row click put in.
        val detail = Robolectric.buildActivity(RecordDetailActivity::class.java, open).setup().get()
        waitFor("the record's content") { detail.adapter.items.isNotEmpty() }
        assertEquals("hello", detail.adapter.items[0].trans)
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.list).visibility)

        // The share writes its file off the main thread, so the wait uses peekNextStartedActivity,
        // which leaves the intent for the next line to consume.
        detail.findViewById<View>(R.id.header_more).performClick()
        waitFor("the shared file") { shadowOf(detail).peekNextStartedActivity() != null }
        val chooser = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The file name is the task name followed by its id; for id 1 it is Menu1.txt in the
        // directory from unnamed.StorageUtils.getTxtDir().
        val txt = File(unnamed.StorageUtils.getTxtDir(), "Menu$id.txt")
        // The original comes first and the translation second, each followed by CRLF.
        assertEquals("你好\r\nhello\r\n", txt.readText())

        // The same row view is long-pressed, which opens a confirmation dialog; its ok button
        // performs the deletion.
        row.performLongClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok).performClick()
        // The adapter is emptied at once on the main thread, while the database delete finishes
        // later, hence the wait below.
        assertEquals(0, records.adapter.itemCount)
        waitFor("the deletion") { io { database.transTaskDao().getAllTasks() }.isEmpty() }
        // Deleting the task also removes its content rows.
        assertTrue(io { database.imageBjTransDao().queryContents(id) }.isEmpty())
    }

    @Test
    fun voiceRecordOpensTheAudioResultAndNoRecordsShowsTheEmptyView() {
        // No record is inserted yet, so this screen loads an empty database.
        val empty = Robolectric.buildActivity(RecordsActivity::class.java).setup().get()
        waitFor("the empty view") { empty.findViewById<View>(R.id.ll_empty).visibility == View.VISIBLE }
        assertEquals(View.GONE, empty.findViewById<View>(R.id.list).visibility)

        // Stores a zh to en voice translation through the app's own helper, with null as the third
        // argument.
        io { saveVoiceTrans("zh", "en", null, "你好", "hello") }
        val records = openRecords()
        records.findViewById<RecyclerView>(R.id.list).getChildAt(0).performClick()
        val open = shadowOf(records).nextStartedActivity
        assertEquals(AudioTransResultActivity::class.java.name, open.component!!.className)
        // A missing extra would read as the default 0, so a positive value shows that the record's
        // id was passed.
        assertTrue(open.getLongExtra("id", 0) > 0)
    }
}
