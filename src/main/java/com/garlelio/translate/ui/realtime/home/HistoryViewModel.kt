/*
 * Holds the paged list of realtime records for the history screen and exposes it, with loading and
 * has-more flags, as LiveData. refresh resets the paging state and loads a page through
 * RecordsPagedLoader on the app dispatcher. The page is appended to recordList and a copy is
 * published. It runs once when the model is created.
 */
package com.garlelio.translate.ui.realtime.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garlelio.translate.database.entity.DBRealtime
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppDispatchers

class HistoryViewModel: ViewModel() {
    companion object {
        const val pageSize = 10
    }

    val recordList = ArrayList<DBRealtime>()
    var hasMore: Boolean = true

    val recordsState = MutableLiveData<List<DBRealtime>>()
    val records: LiveData<List<DBRealtime>> = recordsState
    val loadingState = MutableLiveData(false)
    val loadingMoreState = MutableLiveData(false)

    val hasMoreState = MutableLiveData(true)
    val hasMoreView: LiveData<Boolean> = hasMoreState

    /**
     * Taken from the last item of the latest page; refresh sets it back to -1.
     */
    var lastId: Long = -1

    suspend fun loadRecords() {
        val list = try{
            withContext(AppDispatchers.dispatcher) {
                RecordsPagedLoader(this@HistoryViewModel, pageSize).load()
            }
        } catch (e: Exception) {
            // A failed load leaves the list cleared and hasMore true.
            return
        }

        try{
            if ((list ?: listOf()).isNotEmpty()) {
                lastId = (list ?: listOf()).last().id
            }
            recordList.addAll(list ?: listOf())
            // A full page means more may follow: with pageSize 10, a page of 10 sets hasMore true
            // and a page of 7 sets it false.
            hasMore = (list?.size ?: 0) >= pageSize
            hasMoreState.value = hasMore
            // Publishes a copy, so observers do not see later appends to recordList.
            recordsState.value = recordList.toList()

        } catch (e: Exception) {

        }
    }

    fun refresh() {
        // A refresh already running makes this call do nothing.
        if (loadingState.value == true) return

        viewModelScope.launch {
            loadingState.value = true

            lastId = -1
            recordList.clear()
            hasMore = true
            hasMoreState.value = true

            loadRecords()

            loadingState.value = false
        }
    }

    init {
        refresh()
    }
}
