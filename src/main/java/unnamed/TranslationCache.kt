/*
 * Process-wide in-memory holder for text translation records, pending text translations and audio
 * results, shared by every getInstance caller.
 */
package unnamed

import com.garlelio.translate.data.beans.TransBjAudio2Result
import com.garlelio.translate.database.entity.DBTextTrans

class TranslationCache {
    val textTransList = ArrayList<DBTextTrans>()
    val pendingTextTrans = ArrayList<DBTextTrans>()
    val audioResultList = ArrayList<TransBjAudio2Result>()

    companion object {
        @Volatile
        private var instance: TranslationCache? = null

        fun getInstance(): TranslationCache {
            // The outer check skips locking once the instance exists. The inner check stops two
            // threads that both passed the outer check from each constructing one.
            if (instance == null) {
                synchronized(TranslationCache::class.java) {
                    if (instance == null) {
                        instance = TranslationCache()
                    }
                }
            }
            return instance!!
        }
    }
}
