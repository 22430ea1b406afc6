/*
 * Builds one shared HTTP client with 120-second timeouts, header and logging interceptors and an
 * in-memory cookie jar, and creates the TranscriptionApi Retrofit service from it on first use. It
 * also assembles request URLs that carry device, channel, session and version parameters. The
 * client is set in the init block, which runs when the object is first touched, so it exists
 * before apiService reads it.
 */
package unnamed

import com.blankj.utilcode.util.AppUtils
import com.garlelio.translate.MyApplication
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.logging.HttpLoggingInterceptor
import unnamed.TranslateService as TranscriptionApi

/**
 * 网络请求客户端
 */
object NetworkClient {
    
    private lateinit var client: HttpClient
    private var cachedApiService: TranscriptionApi? = null
    
    /**
     * 获取API服务实例
     */
    val apiService: TranscriptionApi
        get() {
            // The service is created once and cached, so later reads return the same instance.
            if (cachedApiService == null) {
                val retrofit = Retrofit.Builder()
                    .baseUrl(ServerUrls.baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                
                if (retrofit == null) throw AppRuntimeException("Retrofit必须初始化")
                
                cachedApiService = retrofit.create(TranscriptionApi::class.java)
            }
            return cachedApiService!!
        }

    /** The same service under the other names callers use. */
    val api: TranscriptionApi
        get() = apiService

    @JvmName("apiServiceInstance")
    fun getApiService(): TranscriptionApi = apiService
    
    init {
        client = HttpClient.HttpClientBuilder()
        .timeout(120,TimeUnit.SECONDS)
        .connectTimeout(120, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .followRedirects(false)
            .addInterceptor(HeaderInterceptor())
            .cookieJar(InMemoryCookieJar())
            .addInterceptor(
                HttpLoggingInterceptor(InterceptorLogger()).apply {
                    level = HttpLoggingInterceptor.Level.BODY
                }
            )
            .build()
    }
    @JvmStatic
    fun buildRequestUrl(path: String): String {
        // A path that already has a query gets the extra parameters after &. For example,
        // "list?page=2" becomes "list?page=2&code=...", while "list" becomes "list?code=...".
        val urlSeparator = if (path.indexOf("?") > -1) "&" else "?"

        // These values are read on every call, so a new session id or app version shows up in the
        // next URL built.
        val deviceId: String = MyApplication.sDeviceId
        val channels: String = ChannelUtil.getChannel(MyApplication.context)
        val sid: String = UserSession.getInstance().getAppSid() ?: ""
        val verCode = AppUtils.getAppVersionCode(MyApplication.context.packageName)
        val verName: String = AppUtils.getAppVersionName(MyApplication.context.packageName)

        val sb = StringBuilder()
        sb.append(ServerUrls.baseUrl)
            .append(path)
            .append(urlSeparator)
            .append("code=").append("pocket")
            .append("&pf=").append("android")
            .append("&dno=").append(deviceId)
            .append("&fr=").append(channels)
            .append("&sid=").append(sid)
            .append("&verc=").append(verCode)
            .append("&ver=").append(verName)

        return sb.toString()
    }
}
