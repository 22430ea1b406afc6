/*
 * Shows the conversation record list. The activity attaches an adapter and a vertical linear
 * layout manager to the RecyclerView, then reads every stored record on an IO thread. The result
 * is posted back to the UI thread through a TaskRunnable.
 */
package com.garlelio.translate.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.R
import com.garlelio.translate.ui.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.DataManager
import unnamed.HistoryAdapter
import unnamed.TaskRunnable

class RecordsActivity : BaseActivity() {
    val adapter: HistoryAdapter = HistoryAdapter()

    override val statusBarColor: Int get() {
        return R.color.color_efefef
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_list)
        setTitleRes(R.string.macro_conversation_record)
        findViewById<RecyclerView>(R.id.list).setAdapter(adapter)
        findViewById<RecyclerView>(R.id.list).setLayoutManager(LinearLayoutManager(this))
        // The database read runs on Dispatchers.IO to keep it off the main thread. Views may only
        // be touched on the UI thread, so runOnUiThread hands the records back.
        GlobalScope.launch(Dispatchers.IO) {
            val histories = DataManager.getInstance().getDatabase().transTaskDao().getAllTasks()
            runOnUiThread(
                TaskRunnable(this@RecordsActivity, 26, histories)
            )
        }
    }
}
