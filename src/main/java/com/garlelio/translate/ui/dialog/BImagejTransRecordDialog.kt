/*
 * Shows saved records in a dialog pinned to the bottom of the screen that takes 80% of the screen
 * height. Records load from the database a page at a time. loadData runs the query off the main
 * thread, using the adapter's item count as the offset, then appends the page and switches between
 * the list and the empty text. A scroll listener calls loadData again once the last row is
 * visible. isLoading and isEndReached keep queries from overlapping or running past the end.
 */
package com.garlelio.translate.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.R
import com.garlelio.translate.ui.activity.NewCameraActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DataManager
import unnamed.RecordAdapter
import unnamed.ViewClickDispatcher

class BImagejTransRecordDialog(
    activity: NewCameraActivity
) : Dialog(activity, R.style.UploadPhotoDialog) {
     val adapter = RecordAdapter(activity)
     var isLoading = false
     var isEndReached = false
     /**
      * Example: the first load reads offset 0, the next offset 10; a page of 7 rows sets
      * isEndReached.
      */
     val pageSize = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_conversion_record)

        findViewById<ImageView>(R.id.close).setOnClickListener(ViewClickDispatcher(this, 13))

        val manager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.dclist).setLayoutManager(manager)
        findViewById<RecyclerView>(R.id.dclist).setAdapter(adapter)

        findViewById<RecyclerView>(R.id.dclist).addOnScrollListener(ScrollLoadListener(manager, this))
        loadData()
    }

     // Loads the next page; a page shorter than pageSize marks the end of the records
     fun loadData() {
        // onScrolled fires many times in a row, so this guard drops calls while a query is running
        // or after the end is reached.
        if (isLoading || isEndReached) return
        isLoading = true

        // Launched on Main so adapter and view changes run on the UI thread; only the query moves
        // to IO.
        GlobalScope.launch(Dispatchers.Main) {
            // The offset is the number of rows already shown, so with 20 rows loaded this asks for
            // rows 20 to 29.
            val data = withContext(Dispatchers.IO){
                DataManager.getInstance().database.imageTransDao()
                    .queryPage(
                        pageSize,
                        adapter.itemCount
                    )
            }
            if (!data.isNullOrEmpty()) {
                adapter.records.addAll(data)
                adapter.notifyDataSetChanged()
                if (data.size < pageSize) {
                    isEndReached = true
                }
                isLoading = false
            }
            // Runs after every query, including empty ones, so a dialog with no records shows the
            // empty text.
            updateEmptyState()
        }
    }

     fun updateEmptyState() {
        if (adapter.itemCount > 0) {
            findViewById<RecyclerView>(R.id.dclist).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.dc_empty).setVisibility(View.GONE)
        } else {
            findViewById<RecyclerView>(R.id.dclist).setVisibility(View.GONE)
            findViewById<TextView>(R.id.dc_empty).setVisibility(View.VISIBLE)
        }
    }

    /**
     * Window attributes are set after super.show(). Example: with a 2000 px screen height the
     * dialog is 1600 px tall.
     */
    override fun show() {
        super.show()
        val window = getWindow()!!
        val attributes = window.attributes
        attributes.gravity = Gravity.BOTTOM
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = (context.resources.displayMetrics.heightPixels * 0.8f).toInt()
        getWindow()!!.setAttributes(attributes)
        // Zero padding on the decor view lets MATCH_PARENT span the full screen width.
        getWindow()!!.decorView.setPadding(
            DEFAULT_VALUE,
            DEFAULT_VALUE,
            DEFAULT_VALUE,
            DEFAULT_VALUE
        )

    }

     class ScrollLoadListener(
        val manager: LinearLayoutManager,
        val dialog: BImagejTransRecordDialog
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val lastVisibleItem = manager.findLastVisibleItemPosition()
            // The last adapter position being visible means the user reached the bottom, so the
            // next page is requested.
            if (lastVisibleItem == manager.itemCount - 1) {
                dialog.loadData()
            }
        }
    }
    companion object{
        const val DEFAULT_VALUE = 0
    }
}
