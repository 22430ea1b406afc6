/*
 * Keeps the home configuration in memory and in a JSON file in the cache directory. The file is
 * loaded once when the singleton is created and rewritten on each non-null update. Each update
 * also starts an asynchronous city lookup for the configured remote IP. If the stored lookup
 * result already matches that IP, CitySuccessEvent is posted at once instead. The manager's
 * locating flag keeps lookups from overlapping. The companion supplies the lazily built singleton
 * and the help and agreement page URLs.
 */
package unnamed

import org.greenrobot.eventbus.EventBus
import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.BjHome2DataBean
import com.garlelio.translate.events.CitySuccessEvent
import com.garlelio.translate.manager.RequestCityCallback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.concurrent.TimeUnit

/** okhttp 3's RequestBody.create(text, type), as called below, on okhttp 4. */
private fun RequestBody.Companion.create(content: String, contentType: MediaType?): RequestBody =
    content.toRequestBody(contentType)

class ConfigManager(context: Context) {
    @JvmField
    var homeConfig: BjHome2DataBean? = null

    /**
     * A missing file, a read failure, empty text or unparsable JSON all leave homeConfig null
     * rather than throwing.
     */
    init {
        val filePath = File(StorageUtils.getCacheDir(), "home_config.json")
        var configStr: String? = null
        if (filePath.exists()) {
            configStr = try {
                FileIOUtils.readFile2String(filePath)
            } catch (e: Exception) {
                null
            }
        }
        if (!TextUtils.isEmpty(configStr)) {
            try {
                homeConfig =
                    GsonUtils.fromJson(configStr!!, BjHome2DataBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A null config only clears the field; the cached file stays and no lookup starts.
     */
    fun setHomeConfig(homeConfig: BjHome2DataBean?) {
        this.homeConfig = homeConfig
        if (homeConfig != null) {
            try {
                val filePath =
                    File(StorageUtils.getCacheDir(), "home_config.json")
                if (!filePath.parentFile.exists()) {
                    filePath.parentFile.mkdirs()
                }

                val configStr = GsonUtils.toJson(homeConfig)
                // The old file is deleted and recreated before writing. Any I/O or serialization
                // error is only printed, and the in-memory value has already been updated.
                if (filePath.exists()) {
                    filePath.delete()
                }
                filePath.createNewFile()
                FileIOUtils.writeFileFromString(filePath, configStr)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Look up the city of the remote IP unless a lookup is running or the city is already known
            val manager = IpLocationManager.getInstance()
            if (!manager.locating && !TextUtils.isEmpty(homeConfig.remoteIp)) {
                val ipAddressBean = manager.ipAddress
                if (ipAddressBean != null && ipAddressBean.query == homeConfig.remoteIp) {
                    EventBus.getDefault()
                        .post(CitySuccessEvent())
                } else {
                    // The flag is set before the request is queued so that later updates skip
                    // starting a second lookup; the manager is handed to RequestCityCallback.
                    manager.locating = true
                    val httpClientBuilder = HttpClient.HttpClientBuilder()
                    httpClientBuilder.connectTimeout(15, TimeUnit.SECONDS)
                    httpClientBuilder.readTimeout(15, TimeUnit.SECONDS)
                    httpClientBuilder.retryOnConnectionFailure(true)
                    httpClientBuilder.writeTimeout(15, TimeUnit.SECONDS)
                    // The client is then used for a batch POST whose body is a one-element JSON
                    // array asking for city, country, country code and the echoed query, with
                    // zh-CN names.
                    val httpClient = HttpClient(httpClientBuilder)
                    ("[\n" +
                            "  {\"query\": \"" + homeConfig.remoteIp + "\", \"fields\": \"city,country,countryCode,query\", \"lang\": \"zh-CN\"}\n" +
                            "]").let { it4 ->
                        RequestBody.create(
                            it4, "application/json; charset=utf-8".toMediaTypeOrNull()
                        )
                    }.let { it3 ->
                        Request.Builder().run {
                            url(
                                ServerUrls.cityUrl
                            )

                            method("POST", it3)
                            addHeader("Accept", "application/json")
                            build()
                        }.let { it2 ->
                            LogUtils.d("requestCity start")
                            httpClient.newCall(it2).enqueue(
                                RequestCityCallback(manager)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * What converting a file (type 2: PDF to Word) costs: the membership price text the pay tips
     * show, since a member converts without further payment.
     */
    fun getFileTransPayConfig(type: Int): String = UserSession.getInstance().getPriceText()

    companion object Instance {
        private var instance: ConfigManager? = null

        /**
         * Synchronized so that concurrent first calls build only one instance, which is created
         * with the application context.
         */
        @Synchronized
        fun getInstance() = instance ?: ConfigManager(
            MyApplication.context
        ).also { INSTANCE ->
            instance = INSTANCE
        }

        /**
         * Appends the parameter to the help path and resolves it through NetworkClient.
         */
        fun getHelpUrl(param: String): String {
            return NetworkClient.buildRequestUrl("m/helps/$param")
        }

        fun getPrivacyPolicyUrl(): String {
            return NetworkClient.buildRequestUrl("m/agreement/privacy_policies")
        }

        fun getUserAgreementUrl(): String {
            return NetworkClient.buildRequestUrl("m/agreement/user_agreement")
        }
    }
}
