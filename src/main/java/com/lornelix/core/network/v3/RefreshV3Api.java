/*
 * Builds, once at class initialization, a Retrofit instance for the v3 refresh calls. It uses a
 * Gson converter that handles Joda DateTime through a custom adapter. Its OkHttpClient has
 * 60-second timeouts and its own interceptor chain: host, cookies, bearer token, tagged exception
 * logging, then request-line logging. The client is separate from the builder in HttpClients, so
 * interceptors added to that builder never reach this one.
 */
package com.lornelix.core.network.v3;

import androidx.compose.runtime.internal.StabilityInferred;

import com.lornelix.core.data_manager.SessionManager;
import com.lornelix.core.network.SetCookiesInterceptor;
import com.lornelix.core.network.v3.interceptors.ApiHostInterceptor;
import com.lornelix.core.network.v3.interceptors.BearerTokenInterceptor;
import com.lornelix.core.network.v3.interceptors.ExceptionLoggingInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.joda.time.DateTime;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import androidx.annotation.NonNull;

@StabilityInferred(parameters = 0)
public final class RefreshV3Api {

    @NonNull
    public static final RefreshV3Api instance = new RefreshV3Api();

    public RefreshV3Api() {
    }

    /**
     * One value is used for all three timeouts, in seconds, so connect, read and write get 60 s
     * each.
     */
    public static final long timeoutSeconds = 60;

    @NonNull
    public static final String refreshTag = "RefreshV3";

    @NonNull
    public static final Retrofit retrofit;
    static {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        // Registers the adapter Gson uses to read and write DateTime fields in requests and
        // responses.
        gsonBuilder.registerTypeAdapter(DateTime.class, new adapters.DateTimeJsonAdapter());
        final Gson gson = gsonBuilder.create();

        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        clientBuilder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
        clientBuilder.readTimeout(timeoutSeconds, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(timeoutSeconds, TimeUnit.SECONDS);

        clientBuilder.addInterceptor(new ApiHostInterceptor());
        clientBuilder.addInterceptor(new SetCookiesInterceptor());
        clientBuilder.addInterceptor(new BearerTokenInterceptor());
        // The tag marks this client's entries in the exception log. Added after
        // BearerTokenInterceptor, it sees the request only after the three interceptors above have
        // handled it.
        clientBuilder.addInterceptor(new ExceptionLoggingInterceptor(refreshTag));

        // Bodies and headers of this client carry tokens, so only the request line is logged.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        clientBuilder.addInterceptor(logging);

        final Retrofit.Builder builder = new Retrofit.Builder();
        // The base URL is read once, at class initialization. Since retrofit is static final, a
        // later environment change in SessionManager does not alter it.
        builder.baseUrl(SessionManager.INSTANCE.getEnvironment().baseUrl);
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        builder.client(clientBuilder.build());

        retrofit = builder.build();
    }

    @NonNull
    public final Retrofit getRetrofit() {
        return retrofit;
    }
}
