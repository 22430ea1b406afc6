/*
 * Loads pages of the user's realtime ASR history from the API and exposes the collected items as
 * an observable list. Construction starts the first fetch. Each fetch publishes a snapshot,
 * requests the current page in viewModelScope, maps the response code to a data state, appends the
 * returned items and publishes again.
 */
package com.garlelio.translate.ui.realtime.home

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.TransPointResult
import com.garlelio.translate.data.beans.TransPointResult.TransPointItem
import com.garlelio.translate.ui.activity.MainActivity
import kotlinx.coroutines.launch
import unnamed.ApiClient
import unnamed.TranslateService as ApiService
import androidx.lifecycle.ViewModel
import unnamed.DataState
import unnamed.ObservableData
import unnamed.UserSession

class TranslationPointViewModel : ViewModel() {
    /**
     * Guards fetchRecords against overlapping requests; set before the coroutine starts.
     */
    var loading = false
    private val records: MutableList<TransPointItem>
    var page = 1
    var lastPage = false
    private val mutablePoints: ObservableData<List<TransPointItem>>
    val points: ObservableData<List<TransPointItem>>

    init {
        page = 1
        lastPage = false
        records = ArrayList()
        records.clear()
        mutablePoints = ObservableData(emptyList())
        points = mutablePoints
        fetchRecords()
    }

    fun fetchRecords() {
        if (loading) {
            return
        }
        loading = true
        // Publishing a copy means later appends to records never change a list already handed to
        // observers.
        val data: MutableList<TransPointItem> = ArrayList(records)
        mutablePoints.update(data)
        viewModelScope.launch {
            var result: TransPointResult
            var data = TransPointResult()

            result = try {
                val service: ApiService = ApiClient.getApiService()
                data = service.realAsrHistories(
                    page
                )
                // Code 0 is success, -100 means the login has expired, any other code fails;
                // error_reason becomes msg in every case.
                if (data.error_code == 0) {
                    data.dataState = DataState.STATE_SUCCESS
                } else if (data.error_code == -100) {
                    // -100代表用户登录失效，需要重新登录
                    if (UserSession.getInstance().isLoggedIn()) {
                        // Only a logged-in session is logged out and sent to MainActivity;
                        // NEW_TASK is needed because it starts from the application context.
                        UserSession.getInstance().logout()
                        val loginIntent =
                            Intent(MyApplication.getContext(), MainActivity::class.java)
                        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        loginIntent.putExtra("loginout", true)
                        MyApplication.getContext().startActivity(loginIntent)
                    }
                    data.dataState = DataState.STATE_FAILED
                } else {
                    data.dataState = DataState.STATE_FAILED
                }
                data.msg = data.error_reason
                data
            } catch (e: Exception) {
                data.dataState = DataState.STATE_ERROR
                data.error = e
                data.msg = e.message
                data.error_code = -1
                data.error_reason = "请求失败"
                data
            }

            if (result.isSuccess) {
                // For example, totalPage 3 with page 3 sets lastPage true; with page 1 it stays
                // false.
                lastPage = result.totalPage <= page
                if (result.data != null && !result.data.isEmpty()) {
                    for (transItem in result.data!!) {
                        records.addAll(transItem.content)
                    }
                } else {
                    loading = false
                }
            }
            // Cleared on every path, including failures, so a later call can fetch again.
            loading = false
            val items: MutableList<TransPointItem> = ArrayList(records)
            mutablePoints.update(items)
        }
    }
}
