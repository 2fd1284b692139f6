package request

import account.AccountSummary
import com.lornelix.core.network.HttpClients
import com.lornelix.core.network.RetrofitProvider
import io.reactivex.Single
import retrofit2.http.GET

/** The reseller's account summary from the legacy API, with the session's cookies. */
class AccountSummaryRequest(private val networkManager: RetrofitProvider) {

    private interface Api {
        @GET("/g/account/summary")
        fun summary(): Single<AccountSummary>
    }

    fun execute(): Single<AccountSummary> =
        networkManager.getOrCreateRetrofit(HttpClients.clientBuilder.build()).create(Api::class.java).summary()
}
