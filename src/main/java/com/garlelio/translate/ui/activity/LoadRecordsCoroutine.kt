/*
 * Reads one page of saved real-time voice records for loadData, paging backward by id: the first
 * call takes the latest page, and later calls take the records before prevClickerId.
 */
package com.garlelio.translate.ui.activity

import com.garlelio.translate.recognition.model.OcrKdRespone
import unnamed.DataManager

/**
 * Loads the next page of stored records, oldest id first
 */
internal class LoadRecordsCoroutine(private val activity: RealVoiceActivity) {

    fun load(): List<OcrKdRespone> {
        val source = DataManager.getInstance().database.realVoiceTransDao()
        val entities = if (activity.prevClickerId == -1L) {
            source.getByType(activity.pageSize)
        } else {
            source.getPage(activity.pageSize, activity.prevClickerId)
        }

        val results = ArrayList<OcrKdRespone>()
        // A null or empty page returns an empty list and leaves the cursor unchanged.
        if (entities != null && entities.isNotEmpty()) {
            // Ascending order puts the oldest record first, matching the prepend in loadData, and
            // its id becomes the cursor for the next, older page.
            val items = entities.sortedBy { it.id }
            activity.prevClickerId = items[0].id

            for (item in items) {
                val result = OcrKdRespone(item.original).setData(item)
                results.add(result)
            }
        }
        return results
    }
}
