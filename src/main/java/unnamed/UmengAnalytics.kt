/*
 * Sends analytics events through MobclickAgent using the application context, with or without an
 * attribute map.
 */
package unnamed

import com.garlelio.translate.MyApplication
import com.umeng.analytics.MobclickAgent

object UmengAnalytics {

    fun trackEvent(eventId: String) {
        MobclickAgent.onEvent(MyApplication.getContext(), eventId)
    }

    fun trackEventObject(eventId: String, map: Map<String, Any>) {
        MobclickAgent.onEventObject(MyApplication.getContext(), eventId, map)
    }
}
