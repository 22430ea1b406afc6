/*
 * Uploads a local file to OSS with the STS credentials carried in the config and reports the
 * result through UploadCallback. Each upload builds a new client, derives a dated object key from
 * a hash of the user id and the current time, and starts an async put. On success it builds the
 * object URL by inserting the bucket into the endpoint host. On failure it logs the error details
 * and reports a null URL. While cancelled is true, upload returns without starting and neither
 * callback is delivered.
 */
package unnamed

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.OssConfigBean
import java.util.Date

internal class OssUploader(
        @JvmField val callback: UploadCallback
) {

    interface UploadCallback {
        fun onUploadComplete(url: String?, success: Boolean)
    }

    /**
     * Holds the async task returned by asyncPutObject for the upload most recently started.
     */
    internal var uploadTask: OSSAsyncTask<*>? = null
    internal var cancelled = false

    fun upload(ossConfig: OssConfigBean, filePath: String) {
        if (cancelled) return

        val accessKeyId = ossConfig.accessKeyId
        val accessKeySecret = ossConfig.accessKeySecret
        val securityToken = ossConfig.securityToken

        // Credentials are read from the config on each call rather than stored, so every upload
        // uses the token it was given.
        val credentialProvider = OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken)
        val oss = OSSClient(MyApplication.getInstance(), ossConfig.endpoint, credentialProvider)

        val user = UserSession.getInstance().userInfo
        val uid = user?.uid
        // If there is no user, the template writes "null" for the uid. The millisecond time keeps
        // repeated uploads from the same user apart.
        val md5Uid = Md5Util.md5("$uid${System.currentTimeMillis()}")

        val sinceDateString = TimeUtils.date2String(Date(), DateFormatUtils.DATE_FORMAT)
        // The file's extension becomes the key suffix, giving keys such as audios/<formatted
        // date>/<hash>.<extension>.
        val fileName = FileUtil.getExtension(filePath)
        val objectKey = "audios/$sinceDateString/$md5Uid.$fileName"

        val put = PutObjectRequest(ossConfig.bucket, objectKey, filePath)
        // Upload progress is delivered to EventObserver(12).
        put.progressCallback = EventObserver(12)

        uploadTask = oss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
                LogUtils.d("PutObject UploadSuccess")
                LogUtils.d(LogFormat.format("ETag", result.eTag))
                LogUtils.d(LogFormat.format("RequestId", result.requestId))
                if (!cancelled) {
                    // Insert the bucket name in front of the endpoint host
                    val ossUrl = ossConfig.endpoint.run { 
                        val index = indexOf("//") + 2
                        substring(0, index) + ossConfig.bucket + "." + substring(index) + "/" + objectKey
                    }
                    LogUtils.d(LogFormat.format("result url = ", ossUrl))
                    callback.onUploadComplete(ossUrl, true)
                }
            }

            // Every error detail is logged, and the callback then gets a null URL and false,
            // unless cancelled is set.
            override fun onFailure(request: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {
                LogUtils.e("onFailure")
                clientExcepion?.printStackTrace()
                if (serviceException != null) {
                    LogUtils.e(LogFormat.format("ErrorCode", serviceException.errorCode))
                    LogUtils.e(LogFormat.format("RequestId", serviceException.requestId))
                    LogUtils.e(LogFormat.format("HostId", serviceException.hostId))
                    LogUtils.e(LogFormat.format("RawMessage", serviceException.rawMessage))
                }
                if (!cancelled) {
                    callback.onUploadComplete(null, false)
                }
            }
        })
    }
}
