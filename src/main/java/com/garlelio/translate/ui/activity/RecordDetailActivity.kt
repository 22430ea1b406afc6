/*
 * Shows the translated content of one saved recording, whose id and name arrive as intent extras.
 * Loading runs in RecordDetailLoadDataCoroutine, which is launched with the id and this activity.
 * Meanwhile the list gets the adapter, a vertical layout and a divider.
 */
package com.garlelio.translate.ui.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.R
import com.garlelio.translate.ui.base.BaseActivity
import unnamed.AppDispatchers
import unnamed.ViewClickDispatcher as ClickListener
import unnamed.CoroutineUtils
import unnamed.IoDispatcher
import unnamed.ResourceCompat
import unnamed.RotatableTextDialog
import unnamed.TransContentAdapter

class RecordDetailActivity : BaseActivity() {
    var loadingDialog: RotatableTextDialog? = null
    val adapter = TransContentAdapter()
    var recordTitle = ""

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_record_detail)
        // The name and id are joined into one string: "Meeting" and 42 give "Meeting42". A missing
        // name gives the text "null", and a missing id becomes 0.
        recordTitle = intent.getStringExtra("name") + intent.getLongExtra("id", 0L)
        setTitle(intent.getStringExtra("name"))
        val audioId = intent.getLongExtra("id", 0L)
        CoroutineUtils.launch(AppDispatchers.INSTANCE, IoDispatcher, { recordDetailLoadDataCoroutine(audioId) })
        setHeaderAction("分享",ClickListener(this,9))
        findViewById<RecyclerView>(R.id.list).adapter = this.adapter
        // Orientation 1 is DividerItemDecoration.VERTICAL; the drawable must load, or the !!
        // throws.
        val dividerItemDecoration = DividerItemDecoration(this, 1)
        val drawable: Drawable = ResourceCompat.DrawableLoader.getDrawable(this, R.drawable.shape_divider_1px_dark)!!
        dividerItemDecoration.setDrawable(drawable)
        findViewById<RecyclerView>(R.id.list).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.list).addItemDecoration(dividerItemDecoration)
    }
}
