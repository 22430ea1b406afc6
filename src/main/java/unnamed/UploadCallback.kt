/*
 * Receives the OSS upload result of a long recording's session: a file URL goes on to the file
 * translation request (TaskRunnable kind 12, on the session's main handler); a failed upload is
 * reported to the session's callback.
 */
package unnamed

internal class UploadCallback(private val session: RecognitionSession) : OssUploader.UploadCallback {
    override fun onUploadComplete(url: String?, success: Boolean) {
        if (success && url != null) {
            session.mainHandler.post(TaskRunnable(session, 12, url))
        } else {
            session.callback.onError("上传失败，请重试")
        }
    }
}
