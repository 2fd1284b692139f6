/*
 * Holds one lazily built Retrofit, set up with Gson deserializers for several app model types and
 * RxJava2 call adapters on the IO scheduler. It also reads cookies for a fixed login host from its
 * OkHttp client's cookie jar. getClient stores the client it actually uses into httpClient, so the
 * cookie helpers read the same jar Retrofit sends with. Both cookie helpers dereference httpClient
 * with !!. They throw unless a client was passed to the constructor or getClient has already run.
 */
package com.lornelix.core.network_manager

import com.lornelix.core.model.camera.dewarp.DewarpComposites
import com.lornelix.core.model.camera.dewarp.DewarpCompositesDeserializer
import com.lornelix.core.model.camera.dewarp.DewarpConfig
import com.lornelix.core.model.camera.dewarp.DewarpConfigDeserializer
import com.lornelix.core.model.camera.motion.MotionRegions
import com.lornelix.core.model.camera.motion.MotionRegionsDeserializer
import com.lornelix.core.model.device.Device
import com.lornelix.core.model.device.DeviceDeserializer
import com.lornelix.core.model.layout.Layout
import com.lornelix.core.model.layout.LayoutDeserializer
import com.lornelix.core.model.metric.BridgeMetricsDeserializer
import com.lornelix.core.model.metric.BridgeMetricsResponse
import com.lornelix.core.model.metric.CameraMetricsDeserializer
import com.lornelix.core.model.metric.CameraMetricsResponse
import com.google.gson.GsonBuilder
import io.reactivex.schedulers.Schedulers
import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class NetworkManager(baseUrl: String, httpClient: OkHttpClient? = null) {

    /**
     * Null until the first getClient call; setting it back to null makes the next getClient build
     * a new instance.
     */
    var retrofit: Retrofit? = null
    private val baseUrl: String = baseUrl
    /**
     * This is for a case we wanna create own [OkHttpClient]
     */
    var httpClient: OkHttpClient? = httpClient

    /**
     * Readonly [OkHttpClient] property
     *
     * @return [OkHttpClient]?
     */
    val client: OkHttpClient?
        get() = httpClient

    /**
     * Creates new [Retrofit] with given [OkHttpClient]. This method ensures that there is always single instance of [Retrofit] at the time.
     *
     * @param okHttpClient [OkHttpClient] used when no custom [httpClient] was assigned.
     * @return [Retrofit]
     */
    fun getClient(okHttpClient: OkHttpClient): Retrofit {

        // Reuse the single instance of Retrofit to always use the same CookieJar
        if (retrofit == null) {
            // A client given in the constructor or assigned to httpClient wins over the argument.
            // Once retrofit exists, the argument is ignored entirely.
            retrofit = if (this.httpClient != null) {
                createWithClient(this.httpClient!!)
            } else {
                createWithClient(okHttpClient)
            }
        }

        // Not null here, because the branch above assigns it whenever it was null.
        return retrofit as Retrofit
    }

    fun getCookies(): String {
        // Returns only the cookies the jar would send to an https request for that host.
        val cookies = httpClient!!.cookieJar.loadForRequest(
                HttpUrl.Builder()
                        .scheme("https")
                        .host("login.vendor.example")
                        .build()
        )

        // remove duplication
        val keys: MutableSet<String> = HashSet<String>()
        val newCookies: MutableList<Cookie> = ArrayList<Cookie>()
        for (cookie in cookies) {
            // HashSet.add returns false for a name already seen, so only the first cookie of each
            // name is kept. For example, two "sid" cookies keep the first.
            if (keys.add(cookie.name)) newCookies.add(cookie) // key was new
        }

        // Produces a header-style string such as "a=1; b=2", or an empty string when the jar holds
        // no matching cookies.
        return newCookies.map { cookie: Cookie -> cookie.name + "=" + cookie.value }.joinToString("; ")
    }

    /**
     * Gives the value of the first "auth_key" cookie for the login host, or an empty string when
     * there is none.
     */
    fun getAuthToken(): String {
        return httpClient!!.cookieJar
            .loadForRequest(HttpUrl.Builder().scheme("https").host("login.vendor.example").build())
            .firstOrNull { it.name == "auth_key" }?.value
            ?: ""
    }


    /**
     * Single setup of [Retrofit] client with basic configuration
     *
     * @param okHttpClient
     * @return [Retrofit]
     */
    private fun createWithClient(okHttpClient: OkHttpClient): Retrofit {

        // Recording the client here is what lets getCookies and getAuthToken work when the client
        // came in through getClient's argument.
        this.httpClient = okHttpClient

        // Each registered deserializer replaces Gson's reflective parsing for exactly that class;
        // other types use the defaults.
        val gson = GsonBuilder()
                .registerTypeAdapter(Layout::class.java, LayoutDeserializer())
                .registerTypeAdapter(Device::class.java, DeviceDeserializer())
                .registerTypeAdapter(CameraMetricsResponse::class.java, CameraMetricsDeserializer())
                .registerTypeAdapter(DewarpConfig::class.java, DewarpConfigDeserializer())
                .registerTypeAdapter(DewarpComposites::class.java, DewarpCompositesDeserializer())
                .registerTypeAdapter(BridgeMetricsResponse::class.java, BridgeMetricsDeserializer())
                .registerTypeAdapter(MotionRegions::class.java, MotionRegionsDeserializer())
                .create()

        // Retrofit tries converter factories in the order added, so the Gson with the custom
        // deserializers is consulted first. createWithScheduler makes each Rx call subscribe on
        // Schedulers.io() by default.
        val builder= Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))

        // All Retrofit calls go through this client, so its interceptors, timeouts and cookie jar
        // apply to every request.
        builder.client(okHttpClient)

            val retrofit = builder.build()

            return retrofit
    }
}
