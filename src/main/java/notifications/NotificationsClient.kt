package notifications

import com.lornelix.core.network.HttpClients
import com.lornelix.core.network.RetrofitProvider
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Registers this device's messaging (FCM) token with the service so it can push notifications,
 * and unregisters it when the session is revoked.
 */
class NotificationsClient(networkManager: RetrofitProvider) {

    interface NotificationsApi {
        @FormUrlEncoded
        @POST("/g/notification/register")
        fun registerToken(
            @Field("token") token: String,
            @Field("language") language: String,
            @Field("app_version") applicationVersion: String,
            @Field("platform") platform: String,
        ): Single<ResponseBody>

        @FormUrlEncoded
        @POST("/g/notification/unregister")
        suspend fun unregisterDevice(
            @Header("Cookie") cookie: String,
            @Field("token") token: String?,
        ): Response<ResponseBody>
    }

    private val retrofit = networkManager.getOrCreateRetrofit(HttpClients.clientBuilder.build())

    private val api: NotificationsApi = retrofit.create(NotificationsApi::class.java)

    /** The camera's image at an event's time (the push's picture): the service's previous-image asset. */
    fun buildImageUrl(esn: String, timestamp: String): String = retrofit.baseUrl().newBuilder()
        .addPathSegments("asset/prev/image.jpeg")
        .addQueryParameter("id", esn)
        .addQueryParameter("timestamp", timestamp)
        .addQueryParameter("asset_class", "pre")
        .build().toString()

    fun registerToken(firebaseToken: String, language: String, applicationVersion: String): Single<ResponseBody> =
        api.registerToken(firebaseToken, language, applicationVersion, PLATFORM)

    /**
     * [cookie] authenticates the call (the session's cookie string); [token] is the registered one.
     */
    suspend fun unregisterDevice(cookie: String, token: String?): Response<ResponseBody> =
        api.unregisterDevice(cookie, token)

    companion object {
        const val PLATFORM = "android"
    }
}
