/*
 * Handles the HTTP reply of a city lookup for an IpAddressManager, and either outcome clears the
 * manager's locating flag. A successful body is read as a JSON list of IpAddressBean. Its first
 * entry becomes the manager's ipAddress, and then a CitySuccessEvent is posted on the default
 * EventBus. Read and parse errors are only logged, so the event is posted only when a non-empty
 * list arrives.
 */
package com.garlelio.translate.manager

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.reflect.TypeToken
import com.garlelio.translate.data.beans.IpAddressBean
import com.garlelio.translate.events.CitySuccessEvent
import java.io.IOException
import java.nio.charset.StandardCharsets
import okhttp3.Call
import okhttp3.Callback
import org.greenrobot.eventbus.EventBus
import unnamed.IpLocationManager as IpAddressManager
import okhttp3.Response

class RequestCityCallback(private val manager: IpAddressManager) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        LogUtils.e("requestCity error", e)
        manager.locating = false
    }

    override fun onResponse(call: Call, response: Response) {
        // Cleared before parsing, so the flag resets even when parsing throws.
        manager.locating = false
        try {
            val body = response.body
            val source = body!!.source()
            // Buffers the whole body before it is read.
            source.request(Long.MAX_VALUE)
            var charset = StandardCharsets.UTF_8
            val contentType = body.contentType()
            if (contentType != null) {
                // UTF-8 is passed as the fallback when the content type names no charset.
                charset = contentType.charset(StandardCharsets.UTF_8)!!
            }
            // Reads from a clone, so the original buffer is left unconsumed.
            val string = source.buffer.clone().readString(charset)
            LogUtils.d("requestCity=$string")
            if (!TextUtils.isEmpty(string)) {
                val type = object : TypeToken<List<IpAddressBean?>?>() {}.type
                val cityList = GsonUtils.fromJson<List<IpAddressBean>>(string, type)
                if (!cityList.isEmpty()) {
                    manager.ipAddress = cityList[0]
                    EventBus.getDefault().post(CitySuccessEvent())
                }
            }
        } catch (e: Exception) {
            LogUtils.e("requestCity onResponse parse error", e)
        } finally {
            response.close()
        }
    }
}
