/*
 * Lists realtime translation time usage from TranslationPointViewModel.usageRecords. The label on
 * the time button depends on the user's realtimeVip, which is read once in onCreate. The remaining
 * minutes are read again from UserSession on every onResume.
 */
package com.garlelio.translate.ui.realtime.home

import com.garlelio.translate.R
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlelio.translate.ui.base.BaseActivity
import unnamed.TransPointAdapter
import unnamed.TranslationPointBinding
import unnamed.TranslationScrollListener
import unnamed.UserSession
import unnamed.ViewClickDispatcher

class TranslationPointActivity :  BaseActivity(){

    override val statusBarColor: Int get() =  R.color.status_bar_light
    private lateinit var binding: TranslationPointBinding
    val viewModel : TranslationPointViewModel by viewModels()
    val adapter = TransPointAdapter()
    companion object{
        const val defaultFlag = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TranslationPointBinding.inflate(layoutInflater);
        setContentView(binding.root)
        setTitle("同传时长使用记录")

        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener( TranslationScrollListener(this) );
        binding.timeButton.setOnClickListener( ViewClickDispatcher(this, 19) )
        viewModel.points.observe(this, IndexedObserver(this, 11) )

        val user = UserSession.getInstance().userInfo
        // Only realtimeVip == 1 gets the purchase label (购买时长). A null user or any other value,
        // such as 0, gets the obtain label (获取时长).
        binding.timeButton.text = if(user?.realtimeVip == 1 ){
            "购买时长"
        }else{
            "获取时长"
        }

    }

    override fun onResume() {
        super.onResume()
        // The value is turned into text with toString, so the number is shown unformatted.
        val min = UserSession.getInstance().getVoiceMinutes().toString()
        binding.minutesText.text =  min
    }
}
