/*
 * Shows saved text translations in a dialog pinned to the bottom of the screen and loads them from
 * the database ten rows at a time. loadData queries the DAO on the IO dispatcher, using the
 * adapter's item count as the offset, then appends the rows on the main thread and shows either
 * the list or the empty-state text. onCreate attaches the adapter and a scroll listener that calls
 * loadData again at the last row. isLoading and hasReachedEnd make repeated calls return early.
 */
package com.garlelio.translate.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.R
import com.garlelio.translate.ui.activity.TextTransActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DataManager
import unnamed.TranslationHistoryAdapter
import unnamed.ViewClickDispatcher

class TextCollectListDialog(activity: TextTransActivity):Dialog(activity, R.style.bottomDialog) {
    private val adapter = TranslationHistoryAdapter(activity)
    /**
     * Set before each query and cleared only after a non-empty page arrives, so scroll events that
     * fire while a query runs do not start a second one.
     */
    private var isLoading = false

    /**
     * Becomes true once a page holds fewer than pageSize rows; after that every loadData call
     * returns at once.
     */
    private var hasReachedEnd = false

    private val pageSize = 10

    fun loadData() {
        if (isLoading || hasReachedEnd) {
            return
        }
        Log.d("zhu","loadData")

        isLoading = true

        val dialog = this
        GlobalScope.launch(Dispatchers.Main) {

            val newItems = withContext(Dispatchers.IO) {
                // The offset is the number of rows already shown, so with 20 rows loaded the next
                // query asks for 10 rows starting at 20.
                DataManager.getInstance().getDatabase().textTransDao().getCollectedTrans(pageSize,adapter.itemCount?:0)
            }

            Log.d("zhu","loadData end="+newItems?.size)
            if (newItems != null&&newItems.isNotEmpty()) {
                adapter.items.addAll(newItems)
                adapter.notifyDataSetChanged()
                // For example, a page of 7 rows is shorter than 10, so no further query is made.
                if (newItems.size < pageSize) {
                    hasReachedEnd = true
                }
                isLoading = false
            }

            // Runs after every completed query, including one that returned nothing, so an empty
            // database shows the empty-state text.
            if (adapter.itemCount > 0) {
                dialog.findViewById<RecyclerView>(R.id.dclist).visibility = View.VISIBLE
                dialog.findViewById<TextView>(R.id.dc_empty).visibility = View.GONE
            } else {
                dialog.findViewById<RecyclerView>(R.id.dclist).visibility = View.GONE
                dialog.findViewById<TextView>(R.id.dc_empty).visibility = View.VISIBLE
            }
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_text_collect_list)




        findViewById<ImageView>(R.id.close).setOnClickListener(ViewClickDispatcher(this, 16))
        val manager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.dclist).layoutManager = manager
        findViewById<RecyclerView>(R.id.dclist).adapter = adapter

        findViewById<RecyclerView>(R.id.dclist).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // For example, with 10 rows and row 9 visible, the positions match and the next
                // page is requested; the guards in loadData absorb the many onScrolled calls this
                // produces.
                val lastVisibleItem = manager.findLastVisibleItemPosition()
                val totalItemCount = manager.itemCount

                // Load more data when the last item is visible
                if (lastVisibleItem == totalItemCount - 1) {
                    loadData()
                }
            }
        })

        // Runs after the adapter and layout are set, so the first page fills an already attached
        // list.
        loadData()


    }

    override fun show() {
        super.show()
        val window = getWindow()

        val wl = window!!.getAttributes()

        // 设置显示位置
        wl.gravity = Gravity.BOTTOM
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT
        // For example, on a 2000-pixel-high screen the dialog is 1600 pixels high and movetop is
        // 400.
        wl.height = (context.resources.displayMetrics.heightPixels*0.8f).toInt()

        val movetop = context.resources.displayMetrics.heightPixels - wl.height
        // Space left above the dialog, handed to the adapter
        adapter.pendingPosition = movetop
        window.setAttributes(wl)
        window.decorView.setPadding(0, 0, 0, 0)
    }


    companion object {
        const val initialPage = 0
    }

}
