/*
 * Declares the app's HTTP API as Retrofit suspend functions, each bound to one relative path
 * resolved against the Retrofit base URL. Most calls send form fields from a map the caller builds
 * and return a bean parsed by the configured converter. Uploads use multipart parts, and a few
 * downloads stream their body. Suspend methods with a bean return type throw HttpException on a
 * non-2xx status, while ttsStream hands back the raw Response instead.
 */
package unnamed

import com.garlelio.translate.data.beans.AppBjActive2Bean
import com.garlelio.translate.data.beans.AppUpgrade2Bean
import com.garlelio.translate.data.beans.AsrBjReport2ResultBean
import com.garlelio.translate.data.beans.AsyncTranscrpitBean
import com.garlelio.translate.data.beans.AsyncTranscrpitResult
import com.garlelio.translate.data.beans.AudioTaskBean
import com.garlelio.translate.data.beans.BjHome2DataBean
import com.garlelio.translate.data.beans.CertBean
import com.garlelio.translate.data.beans.DetectLangBean
import com.garlelio.translate.data.beans.DocumentTaskBean
import com.garlelio.translate.data.beans.FileTransBean
import com.garlelio.translate.data.beans.ImageOcrBean
import com.garlelio.translate.data.beans.LanguagesBean
import com.garlelio.translate.data.beans.MyUserBjInfo2Bean
import com.garlelio.translate.data.beans.OcrTableBean
import com.garlelio.translate.data.beans.OssConfigBean
import com.garlelio.translate.data.beans.PayBjDataBean
import com.garlelio.translate.data.beans.PayBjResult2Bean
import com.garlelio.translate.data.beans.PayGoods2Bean
import com.garlelio.translate.data.beans.RealAsrGoodsBean
import com.garlelio.translate.data.beans.RealtimeConfigBean
import com.garlelio.translate.data.beans.SendBjCode2Bean
import com.garlelio.translate.data.beans.ShareBjDateBean
import com.garlelio.translate.data.beans.StartBjVoice2AsrBean
import com.garlelio.translate.data.beans.TransBjText2Bean
import com.garlelio.translate.data.beans.TransImageOcrBean
import com.garlelio.translate.data.beans.TransPointResult
import com.garlelio.translate.data.beans.TtsBean
import com.garlelio.translate.data.beans.WordTaskBean
import com.garlelio.translate.network.ai.model.TranslateModeBean
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming

@JvmSuppressWildcards
interface TranslateService {
    /**
     * Each map entry becomes one form field; values typed Any are written through their string
     * conversion, so callers can pass numbers directly.
     */
    @FormUrlEncoded
    @POST("api/users/send_auth")
    suspend fun sendAuthCode(@FieldMap params: Map<String, Any>): SendBjCode2Bean

    @FormUrlEncoded
    @POST("api/users/bind_mobile")
    suspend fun bindMobile(@FieldMap params: Map<String, String>): MyUserBjInfo2Bean

    @FormUrlEncoded
    @POST("api/users/login")
    suspend fun login(@FieldMap params: Map<String, Any>): MyUserBjInfo2Bean

    @FormUrlEncoded
    @POST("api/users/weixin_login")
    suspend fun weixinLogin(@FieldMap params: Map<String, Any>): MyUserBjInfo2Bean

    @FormUrlEncoded
    @POST("api/payments/create_app")
    suspend fun createAppPayment(@FieldMap params: Map<String, Any>): PayBjDataBean

    @FormUrlEncoded
    @POST("api/payments/result")
    suspend fun paymentResult(@FieldMap params: Map<String, String>): PayBjResult2Bean

    @FormUrlEncoded
    @POST("api/share_histories/detail")
    suspend fun shareDetail(@FieldMap params: Map<String, Any>): ShareBjDateBean

    @Streaming
    @GET("api/cloud/download_word")
    suspend fun downloadWord(@Query("task_id") taskId: String): ResponseBody

    @GET("api/soft_versions/upgrade")
    suspend fun upgrade(): AppUpgrade2Bean

    @FormUrlEncoded
    @POST("api/cloud/start_summary")
    suspend fun startSummary(@FieldMap params: Map<String, String>): TranslateModeBean

    @Multipart
    @POST("api/cloud/asr")
    suspend fun asr(
        @Part("type") type: RequestBody,
        @Part("from_lan") fromLanguage: RequestBody,
        @Part("to_lan") toLanguage: RequestBody,
        @Part("format") format: RequestBody,
        @Part("rate") rate: RequestBody,
        @Part("duration") duration: RequestBody,
        @Part file: MultipartBody.Part
    ): TransBjText2Bean

    @FormUrlEncoded
    @POST("api/cloud/describe_doc_trans")
    suspend fun describeDocTrans(@FieldMap params: Map<String, String>): DocumentTaskBean

    /**
     * docTrans, fileTrans and convertWord all return FileTransBean, so their start responses are
     * read the same way.
     */
    @FormUrlEncoded
    @POST("api/cloud/doc_trans")
    suspend fun docTrans(@FieldMap params: Map<String, String>): FileTransBean

    /**
     * A GET, so all three values travel in the query string; ttsSeconds is sent as its decimal
     * text.
     */
    @GET("api/cloud/report_real_asr")
    suspend fun reportRealAsr(
        @Query("id") id: String,
        @Query("request_id") requestId: String,
        @Query("tts_seconds") ttsSeconds: Int
    ): AsrBjReport2ResultBean

    @GET("api/products/real_asr")
    suspend fun realAsrProducts(): RealAsrGoodsBean

    @GET("api/products")
    suspend fun products(): PayGoods2Bean

    @FormUrlEncoded
    @POST("api/cloud/describe_file_trans")
    suspend fun describeFileTrans(@FieldMap params: Map<String, String>): AudioTaskBean

    @FormUrlEncoded
    @POST("api/cloud/file_trans")
    suspend fun fileTrans(@FieldMap params: Map<String, String>): FileTransBean

    @GET("api/cloud/transcript")
    suspend fun transcript(@Query("id") id: String): AsyncTranscrpitResult

    @Multipart
    @POST("api/cloud/image_ocr")
    suspend fun imageOcr(
        @Part("type") type: RequestBody,
        @Part("from_lan") fromLanguage: RequestBody,
        @Part("to_lan") toLanguage: RequestBody,
        @Part file: MultipartBody.Part
    ): ImageOcrBean

    @GET("api/users/real_asr_histories")
    suspend fun realAsrHistories(@Query("page") page: Int): TransPointResult

    /**
     * Same parts as imageOcr plus image_width and image_height, which follow the file part in
     * parameter order.
     */
    @Multipart
    @POST("api/cloud/image_trans_ocr")
    suspend fun imageTransOcr(
        @Part("type") type: RequestBody,
        @Part("from_lan") fromLanguage: RequestBody,
        @Part("to_lan") toLanguage: RequestBody,
        @Part file: MultipartBody.Part,
        @Part("image_width") imageWidth: RequestBody?,
        @Part("image_height") imageHeight: RequestBody?
    ): TransImageOcrBean

    @FormUrlEncoded
    @POST("api/cloud/lang_detect")
    suspend fun langDetect(@FieldMap params: Map<String, String>): DetectLangBean

    /**
     * Same path as stopRealASR, but this variant sends its values as GET query parameters rather
     * than POST form fields.
     */
    @GET("api/cloud/stop_real_asr")
    suspend fun stopRealAsr(
        @Query("id") id: String,
        @Query("reason") reason: String,
        @Query("seconds") seconds: Long
    ): DataResult

    @GET("api/users/detail")
    suspend fun userDetail(): MyUserBjInfo2Bean

    /**
     * POST form-field counterpart of stopRealAsr; both return DataResult.
     */
    @FormUrlEncoded
    @POST("api/cloud/stop_real_asr")
    suspend fun stopRealASR(@FieldMap params: Map<String, String>): DataResult

    @GET("api/cloud/start_real_asr")
    suspend fun getRealASRToken(
        @Query("from_lan") fromLanguage: String,
        @Query("to_lan") toLanguage: String
    ): StartBjVoice2AsrBean

    /**
     * Shares api/users/update with updateSettings; a multipart request holds only the parts
     * passed, so each variant sends a different set of parts to the same path.
     */
    @Multipart
    @POST("api/users/update")
    suspend fun updateUserInfo(
        @Part("nickname") nickname: RequestBody?,
        @Part("invite_code") inviteCode: RequestBody?,
        @Part file: MultipartBody.Part?
    ): DataResult

    @Multipart
    @POST("api/users/update")
    suspend fun updateSettings(@Part("notify_status") notifyStatus: RequestBody): DataResult

    @FormUrlEncoded
    @POST("api/cloud/start_real_asr_v2")
    suspend fun startRealASR2(@FieldMap params: Map<String, String>): RealtimeConfigBean

    @GET("api/users/start_translate")
    suspend fun setStartTranslateParam(@Query("type") type: Int): DataResult

    @GET("api/users/logout")
    suspend fun logout(): DataResult

    @FormUrlEncoded
    @POST("api/cloud/gen_word")
    @Streaming
    suspend fun genWord(@FieldMap params: Map<String, String>): ResponseBody

    @FormUrlEncoded
    @POST("api/cloud/convert_word")
    suspend fun convertWord(@FieldMap params: Map<String, String>): FileTransBean

    @FormUrlEncoded
    @POST("api/cloud/start_async_translation")
    suspend fun startAsyncTranslation(@FieldMap params: Map<String, String>): AsyncTranscrpitBean

    @FormUrlEncoded
    @POST("api/cloud/query_word")
    suspend fun queryWord(@FieldMap params: Map<String, String>): WordTaskBean

    @GET("api/product_channels/sts_oss_config")
    suspend fun stsOssConfig(): OssConfigBean

    @FormUrlEncoded
    @POST("api/cloud/ocr_table")
    suspend fun ocrTable(@FieldMap params: Map<String, String>): OcrTableBean

    @FormUrlEncoded
    @POST("api/cloud/tts_v2")
    suspend fun TTS(@FieldMap params: Map<String, String>): TtsBean

    /**
     * Returning Response<ResponseBody> means a non-2xx status does not throw; the caller checks
     * isSuccessful and headers, then reads and closes the streamed body.
     */
    @FormUrlEncoded
    @POST("api/cloud/tts_stream")
    @Streaming
    suspend fun ttsStream(@FieldMap params: Map<String, String>): Response<ResponseBody>

    /**
     * Paths starting with home/ lack the api/ prefix, so they resolve to a different location
     * under the base URL.
     */
    @GET("home/msa_cert")
    suspend fun mscCert(): CertBean

    @FormUrlEncoded
    @POST("api/cloud/translate")
    suspend fun translate(@FieldMap params: Map<String, String>): TransBjText2Bean

    @POST("api/devices/active")
    suspend fun activeDevice(@Body body: Map<String, Any>): AppBjActive2Bean
    @FormUrlEncoded
    @POST("api/users/push_token")
    suspend fun pushToken(@FieldMap params: Map<String, Any>): DataResult

    @GET("api/home/config")
    suspend fun getCommonConfig(): BjHome2DataBean

    @GET("home/languages")
    suspend fun languages(): LanguagesBean
}
