/*
 * Builds, once per process, the shared Retrofit instance for the v3 API and the OkHttp client
 * underneath it. The init block first configures Gson with custom type adapters, then chains
 * interceptors and timeouts into the client, and finally wires both into Retrofit with the
 * session's base URL. newRetrofit derives variant instances from these without repeating that
 * setup.
 */
package com.lornelix.core.network.v3

import adapters.DateTimeJsonAdapter
import adapters.ResponseConverterFactory
import com.lornelix.core.data_manager.SessionManager
import com.lornelix.core.model.vsp.LprEventResponse
import com.lornelix.core.network.SetCookiesInterceptor
import com.lornelix.core.network.v3.interceptors.AcceptHeaderInterceptor
import com.lornelix.core.network.v3.interceptors.ApiHostInterceptor
import com.lornelix.core.network.v3.interceptors.ApiPrefixStripInterceptor
import com.lornelix.core.network.v3.interceptors.BearerTokenInterceptor
import com.lornelix.core.network.v3.interceptors.ErrorResponseInterceptor
import com.lornelix.core.network.v3.interceptors.LoggingLevelInterceptor
import com.lornelix.core.network.v3.interceptors.UnauthorizedInterceptor
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.joda.time.DateTime
import provider.InterceptorProvider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import io.reactivex.schedulers.Schedulers
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.concurrent.TimeUnit

object ApiClient {

    /**
     * BASIC logs only the request and response lines with body sizes, not headers or bodies.
     */
    val logLevel = HttpLoggingInterceptor.Level.BASIC

    val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
        this.level = logLevel
    }
    private val okHttpClient: OkHttpClient
    val retrofit: Retrofit

    init {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(DateTime::class.java, DateTimeJsonAdapter())
        gsonBuilder.registerTypeAdapter(
            LprEventResponse.Data::class.java,
            LprEventResponse.Data.Deserializer()
        )
        gsonBuilder.registerTypeAdapter(
            LprEventResponse.Data.UserData::class.java,
            LprEventResponse.Data.UserData()
        )
        val gson = gsonBuilder.create()

        // OkHttp runs application interceptors in the order added on the way out and in reverse on
        // the way back, so the logging interceptor added last sees the request after every earlier
        // interceptor has changed it.
        okHttpClient = OkHttpClient.Builder().apply {
            addInterceptor(ApiHostInterceptor())
            addInterceptor(ApiPrefixStripInterceptor())
            addInterceptor(SetCookiesInterceptor())
            addInterceptor(BearerTokenInterceptor())
            addInterceptor(UnauthorizedInterceptor())
            addInterceptor(ErrorResponseInterceptor())
            addInterceptor(AcceptHeaderInterceptor())
            addInterceptor(InterceptorProvider.interceptor)
            // Runs loggingInterceptor itself for every request not marked ApiMethodAnnotation.
            addInterceptor(LoggingLevelInterceptor(loggingInterceptor))
            // Connect, read and write timeouts are each 60 seconds.
            connectTimeout(60000, TimeUnit.MILLISECONDS)
            readTimeout(60000, TimeUnit.MILLISECONDS)
            writeTimeout(60000, TimeUnit.MILLISECONDS)
        }.build()

        // The base URL is read only once, when the object is first initialized. Retrofit consults
        // converter factories in the order they were added, so the Gson with the custom adapters
        // is asked first.
        retrofit = Retrofit.Builder()
            .baseUrl(SessionManager.environment.baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addConverterFactory(GsonConverterFactory.create())
            .addConverterFactory(ResponseConverterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .client(okHttpClient)
            .build()
    }

    fun newRetrofit(builder: OkHttpClient.Builder.() -> OkHttpClient.Builder): Retrofit {
        // newBuilder keeps the base client's interceptors, timeouts and connection pool, and the
        // lambda changes only this copy.
        val okHttpClient = okHttpClient.newBuilder().builder().build()
        // The copy keeps the base instance's converters, call adapter and base URL.
        return retrofit.newBuilder().client(okHttpClient).build()
    }
}
