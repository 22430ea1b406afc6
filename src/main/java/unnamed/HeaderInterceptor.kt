/*
 * The interceptor NetworkClient's client runs on every backend request: it adds the app's common
 * parameters as headers named like the query parameters of NetworkClient.buildRequestUrl, that is
 * code and pf (app and platform), dno (device number), fr (channel), sid (the session id the
 * device activation gave), verc and ver (version code and name). The values are read per request,
 * so a new session id goes out from the next call on.
 */
package unnamed

import com.blankj.utilcode.util.AppUtils
import com.garlelio.translate.MyApplication
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val context = MyApplication.context
        val request = chain.request().newBuilder()
            .header("code", "pocket")
            .header("pf", "android")
            .header("dno", MyApplication.sDeviceId)
            .header("fr", ChannelUtil.getChannel(context))
            .header("sid", UserSession.getInstance().getAppSid() ?: "")
            .header("verc", AppUtils.getAppVersionCode(context.packageName).toString())
            .header("ver", AppUtils.getAppVersionName(context.packageName))
            .build()
        return chain.proceed(request)
    }
}
