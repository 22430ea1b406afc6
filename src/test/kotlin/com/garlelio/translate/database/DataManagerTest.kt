/*
 * Works the Room database behind DataManager one table family at a time. The cases are pruning and
 * favourites in text history, successive updates to one real-time record, deleting an image record
 * along with its files, paging conversations by id, and a document record plus a scan task with
 * its contents. Every call goes through TestBackend.io, which runs it on one worker thread because
 * Room refuses queries on the main thread. The database is closed after each test, so the next
 * test builds a new one.
 */
package com.garlelio.translate.database

import com.garlelio.translate.TestBackend
import com.garlelio.translate.TestBackend.io
import com.garlelio.translate.database.entity.DBConversationTrans
import com.garlelio.translate.database.entity.DBImageBjTransRecord
import com.garlelio.translate.database.entity.DBRealtime
import com.garlelio.translate.database.entity.DBTextTrans
import com.garlelio.translate.database.entity.DBTransContent
import com.garlelio.translate.database.entity.DBTransTask
import com.garlelio.translate.database.entity.DBVideoTrans
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppCacheDir
import unnamed.DataManager
import java.io.File

/** Records saved and read back through DataManager, one test per table family, as the jobs do. */
@RunWith(RobolectricTestRunner::class)
class DataManagerTest {


    @After
    fun closeDatabase() {
        TestBackend.closeDatabase()
    }

    @Test
    fun textHistoryKeepsTenNewestAndEveryCollectedOne() {
        // A new database is seeded with one sample translation, off the caller's thread.
        val deadline = System.currentTimeMillis() + 5000
        // Waits up to five seconds for the seeded sample, so it cannot arrive in the middle of the
        // test and shift the recent list.
        while (io { database.textTransDao().getRecentTrans() }.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val now = System.currentTimeMillis()
        // createTime now + n makes t12 the newest record and t1 the oldest.
        val ids = io {
            (1..12).map { n ->
                database.textTransDao().insert(DBTextTrans().apply { original = "t$n"; result = "r$n"; createTime = now + n })
            }
        }
        // Marks the oldest record, t1, as collected; updateCollect takes the flag before the id.
        io { database.textTransDao().updateCollect(1, ids[0]) }
        assertEquals(listOf("t1"), io { database.textTransDao().getCollectedTrans(10, 0).map { it.original } })
        io { database.textTransDao().deleteUncollected() }
        val left = io { database.textTransDao().getRecentTrans().map { it.original } }
        // Newest first: t12 down to t3 make ten rows, and the collected t1 is still found below.
        assertEquals((12 downTo 3).map { "t$it" }, left)
        assertEquals(listOf("t1"), io { database.textTransDao().getCollectedTrans(10, 0).map { it.original } })
    }

    @Test
    fun realtimeRecordIsRenamedUpdatedAndDeleted() {
        val id = io { database.realtimeDao().insert(DBRealtime(name = "Meeting", createTime = 5, taskId = "t1")) }
        io { updateRealtimeName(DBRealtime(id = id, name = "Weekly")) }
        // Each update writes only its own columns. This name replaces Weekly, and the data-url
        // update that follows, made with a record that holds no name, leaves Weekly 2 and the
        // otherJson in place, as the reads below show.
        io { updateRealtimeNameAndOtherJson(DBRealtime(id = id, name = "Weekly 2", otherJson = "{\"S1\":\"Ann\"}")) }
        io { updateRealtimeDataUrl(DBRealtime(id = id, dataUrl = "/data/1.json", originalText = "hello")) }
        io { database.realtimeDao().updateWithType(id, 2, "http://s/1.json", null) }
        val saved = io { database.realtimeDao().findAll() }.single()
        assertEquals("Weekly 2", saved.name)
        assertEquals("{\"S1\":\"Ann\"}", saved.otherJson)
        assertEquals("/data/1.json", saved.dataUrl)
        assertEquals("hello", saved.originalText)
        assertEquals(2, saved.status)
        assertEquals("http://s/1.json", saved.dataServerUrl)
        io { deleteRealtime(saved) }
        assertTrue(io { database.realtimeDao().findAll() }.isEmpty())
    }

    @Test
    fun imageRecordIsDeletedWithItsFiles() {
        val dir = AppCacheDir.getDir()
        val src = File(dir, "src.jpg").apply { writeText("jpg") }
        val data = File(dir, "data.txt").apply { writeText("text") }
        // Stored as the save functions store them, by absolute path.
        val record = DBImageBjTransRecord().apply { name = "menu"; srcPath = src.absolutePath; dataPath = data.absolutePath; createTime = 1 }
        record.id = io { database.imageTransDao().insert(record) }
        assertEquals("menu", io { database.imageTransDao().findById(record.id) }?.name)
        io { deleteNewImageTrans(record) }
        assertNull(io { database.imageTransDao().findById(record.id) })
        // deleteNewImageTrans removes both files named by srcPath and dataPath as well as the row.
        assertFalse(src.exists() || data.exists())
    }

    @Test
    fun conversationPagesBackwardsById() {
        val ids = io {
            (1..3).map { n -> database.conversationTransDao().insert(DBConversationTrans().apply { original = "c$n"; createTime = n.toLong() }) }
        }
        assertEquals(listOf("c3", "c2", "c1"), io { database.conversationTransDao().getLatest().map { it.original } })
        // getLatest lists the largest id first, and getBefore gives the rows whose ids are smaller
        // than the one passed, so c3's id yields c2 and c1.
        assertEquals(listOf("c2", "c1"), io { database.conversationTransDao().getBefore(ids[2]).map { it.original } })
    }

    @Test
    fun documentTaskAndContentGoTogether() {
        val doc = DBVideoTrans().apply { name = "a.pdf"; type = 12; createTime = 1 }
        val docId = io { database.videoTransDao().insert(doc) }
        // updateName writes the column that is read back below as resultPath.
        io { database.videoTransDao().updateName(docId, "/docs/a_en.pdf") }
        assertEquals(listOf("/docs/a_en.pdf"), io { database.videoTransDao().listByType(12) }!!.map { it!!.resultPath })
        val task = DBTransTask().apply { name = "scan"; createTime = 1 }
        // The generated id is stored on the task, so the content's taskId and deleteTask below
        // both refer to the saved row.
        task.id = io { database.transTaskDao().insertTask(task) }
        io { database.imageBjTransDao().insertContent(DBTransContent().apply { taskId = task.id; original = "o" }) }
        assertEquals(1, io { database.imageBjTransDao().queryContents(task.id) }.size)
        io { deleteTask(task) }
        // deleteTask removes the task's contents along with the task.
        assertTrue(io { database.imageBjTransDao().queryContents(task.id) }.isEmpty())
        assertTrue(io { database.transTaskDao().getAllTasks() }.isEmpty())
    }
}
