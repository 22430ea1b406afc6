/*
 * A second name some callers use for NetworkClient: apiService and getApiService() both hand back
 * NetworkClient's one TranslateService.
 */
package unnamed

object ApiClient {
    @get:JvmName("apiService")
    val apiService: TranslateService
        get() = NetworkClient.apiService

    fun getApiService(): TranslateService = NetworkClient.apiService
}
