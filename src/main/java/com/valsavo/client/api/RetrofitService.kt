/*
 * Builds one Retrofit client per backend API and caches it in a lazy property, so each client is
 * created on first access and reused afterwards. Most clients start from getClientBuilder, which
 * adds timeouts and the base-URL, pass-through and device-info interceptors, plus authentication
 * when asked. The caller then appends the User-Agent interceptor and, in debug builds, a Flipper
 * interceptor, and buildClient attaches the base URL. OkHttp runs application interceptors in the
 * order they were added, so that order is the order each request passes through them.
 * Collaborators come from Koin through inject and are resolved on first use, so the Koin graph
 * must provide them before any API property is read.
 */
package com.valsavo.client.api

import com.google.gson.Gson
import com.valsavo.android.iot.api.core.DeviceInfoInterceptor
import com.valsavo.client.FlipperManager
import com.valsavo.client.api.apis.AuthApi
import com.valsavo.client.api.apis.CameraApi
import com.valsavo.client.api.apis.CloudApi
import com.valsavo.client.api.apis.DeviceApi
import com.valsavo.client.api.apis.DeviceDirectApi
import com.valsavo.client.api.apis.FavoriteApi
import com.valsavo.client.api.apis.FeedbackApi
import com.valsavo.client.api.apis.FirmwareApi
import com.valsavo.client.api.apis.GroupmentApi
import com.valsavo.client.api.apis.GuestApi
import com.valsavo.client.api.apis.HouseApi
import com.valsavo.client.api.apis.InviteApi
import com.valsavo.client.api.apis.IotApi
import com.valsavo.client.api.apis.FenrofenApi
import com.valsavo.client.api.apis.NotificationsCloudApi
import com.valsavo.client.api.apis.PushApi
import com.valsavo.client.api.apis.ScriptsApi
import com.valsavo.client.api.apis.ShareDeviceApi
import com.valsavo.client.api.apis.StatisticsApi
import com.valsavo.client.api.apis.TariffApi
import com.valsavo.client.api.apis.TeploluxApi
import com.valsavo.client.api.apis.UserApi
import com.valsavo.client.api.apis.UserSettingsApi
import com.valsavo.client.api.interceptors.BaseCloudUrlInterceptor
import com.valsavo.client.api.interceptors.ValsavoUserAgentInterceptor
import com.valsavo.client.api.interceptors.TokenAuthenticator
import com.valsavo.client.api.interceptors.teplolux.TeploluxInterceptor
import com.valsavo.client.api.interceptors.teplolux.TeploluxPref
import com.valsavo.client.uid.HardwareRepository
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * DEBUG and FLAVOR only control the Flipper interceptor. VERSION_NAME and systemUser are passed
 * into every DeviceInfoInterceptor built by getClientBuilder.
 */
class RetrofitService(
    private val DEBUG: Boolean,
    private val VERSION_NAME: String,
    private val systemUser: Boolean,
    private val FLAVOR: String,
) : KoinComponent {

    /**
     * Only the converters built with create(gson) use this instance. Clients built with
     * GsonConverterFactory.create() get a default Gson, so adapters registered on this instance do
     * not apply to them.
     */
    private val gson: Gson by inject()
    private val mApiConstants: ApiConstants by inject()
    /**
     * Supplies the Authorization header value and the expiry checks that decide whether a token
     * refresh runs before a request.
     */
    internal val mAuthApiRepository: AuthApiRepository by inject()
    /**
     * Installed as the OkHttp authenticator on every client built with needAuth = true, and only
     * on those.
     */
    private val mTokenAuthenticator: TokenAuthenticator by inject()
    private val mWhiteLabelApiConfig: WhiteLabelApiConfig by inject()
    /**
     * Only the teplolux client reads these preferences, through its TeploluxInterceptor.
     */
    private val mTeploluxPref: TeploluxPref by inject()
    /**
     * The hardware id is read once for each client build and then fixed inside that client's
     * DeviceInfoInterceptor.
     */
    private val mUid: HardwareRepository by inject()

    /**
     * This client is built with needAuth = false, so its requests carry no Authorization header,
     * get no pre-request refresh, and a 401 is not passed to the token authenticator.
     */
    val auth: AuthApi by lazy {
        val builder = getClientBuilder(false)
        builder.addInterceptor(ValsavoUserAgentInterceptor())
        addTestInterceptorsIfNeeded(builder)
        buildClient(builder)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(AuthApi::class.java)
    }

    val camera: CameraApi by lazy {
        val builder = getClientBuilder(true)
        builder.addInterceptor(ValsavoUserAgentInterceptor())
        addTestInterceptorsIfNeeded(builder)
        buildClient(builder)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(CameraApi::class.java)
    }

    val cloud: CloudApi by lazy {
        val builder = getClientBuilder(true)
        builder.addInterceptor(ValsavoUserAgentInterceptor())
        addTestInterceptorsIfNeeded(builder)
        buildClient(builder)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build().create(CloudApi::class.java)
    }

    val device: DeviceApi by lazy {
        val builder = getClientBuilder(true)
        builder.addInterceptor(ValsavoUserAgentInterceptor())
        addTestInterceptorsIfNeeded(builder)
        buildClient(builder)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build().create(DeviceApi::class.java)
    }

    /**
     * Skips getClientBuilder, so this client has none of the base-URL, pass-through, device-info,
     * User-Agent or auth interceptors. Its write timeout is 60 s rather than 30 s.
     */
    val deviceDirect: DeviceDirectApi by lazy {
        val builder = OkHttpClient.Builder().also {
            it.connectTimeout(30, TimeUnit.SECONDS)
            it.readTimeout(30, TimeUnit.SECONDS)
            it.writeTimeout(60, TimeUnit.SECONDS)
        }
        addTestInterceptorsIfNeeded(builder)
        Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(DeviceDirectApi::class.java)
    }

    val favorite: FavoriteApi by lazy {
        val builder = getClientBuilder(true)
        builder.addInterceptor(ValsavoUserAgentInterceptor())
        addTestInterceptorsIfNeeded(builder)
        buildClient(builder)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(FavoriteApi::class.java)
    }

    /**
     * No timeouts are set, so OkHttp's defaults apply. It points at its own server
     * (ApiConstants.FEEDBACK_SERVER) rather than baseUrl().
     */
    val feedbackApi: FeedbackApi by lazy {
        val builder = OkHttpClient.Builder()

        addTestInterceptorsIfNeeded(builder)

        Retrofit.Builder()
            .baseUrl(mApiConstants.FEEDBACK_SERVER)
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(FeedbackApi::class.java)
    }

    /**
     * Like auth, this client is built with needAuth = false, so its requests go out without a
     * token.
     */
    val firmware: FirmwareApi by lazy {
        val builder = getClientBuilder(false)
        builder.addInterceptor(ValsavoUserAgentInterceptor())
        addTestInterceptorsIfNeeded(builder)
        buildClient(builder)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(FirmwareApi::class.java)
    }

    val groupment: GroupmentApi by lazy {
        val builder = getClientBuilder(true)
        builder.addInterceptor(ValsavoUserAgentInterceptor())
        addTestInterceptorsIfNeeded(builder)
        buildClient(builder)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(GroupmentApi::class.java)
    }

    val guest: GuestApi by lazy {
        val builder = getClientBuilder(true)
        builder.addInterceptor(ValsavoUserAgentInterceptor())
        addTestInterceptorsIfNeeded(builder)
        buildClient(builder)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(GuestApi::class.java)
    }

    val house: HouseApi by lazy {
        val builder = getClientBuilder(true)
        builder.addInterceptor(ValsavoUserAgentInterceptor())
        addTestInterceptorsIfNeeded(builder)
        buildClient(builder)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build().create(HouseApi::class.java)
    }

    val invite: InviteApi by lazy {
        val builder = getClientBuilder(true)
        builder.addInterceptor(ValsavoUserAgentInterceptor())
        addTestInterceptorsIfNeeded(builder)
        buildClient(builder)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build().create(InviteApi::class.java)
    }

    val iot: IotApi by lazy {
        val builder = getClientBuilder(true)
        builder.addInterceptor(ValsavoUserAgentInterceptor())
        addTestInterceptorsIfNeeded(builder)
        buildClient(builder)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build().create(IotApi::class.java)
    }

    val fenrofen: FenrofenApi by lazy {
        val builder = getClientBuilder(true)
        builder.addInterceptor(ValsavoUserAgentInterceptor())
        addTestInterceptorsIfNeeded(builder)
        buildClient(builder)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build().create(FenrofenApi::class.java)
    }

    /**
     * Used only by the script client's converter, which makes it the one client that parses with
     * Moshi instead of Gson.
     */
    val moshi: Moshi by inject()

    val notifications: NotificationsCloudApi by lazy {
        val builder = getClientBuilder(true)
        builder.addInterceptor(ValsavoUserAgentInterceptor())
        addTestInterceptorsIfNeeded(builder)
        buildClient(builder)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build().create(NotificationsCloudApi::class.java)
    }

    val push: PushApi by lazy {
        val builder = getClientBuilder(true)
        builder.addInterceptor(ValsavoUserAgentInterceptor())
        addTestInterceptorsIfNeeded(builder)
        buildClient(builder)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(PushApi::class.java)
    }

    /**
     * The v4 token endpoints, with the Authorization header passed by the caller.
     */
    val pushV4: com.valsavo.client.api.PushApi by lazy {
        val builder = getClientBuilder(true)
        builder.addInterceptor(ValsavoUserAgentInterceptor())
        addTestInterceptorsIfNeeded(builder)
        buildClient(builder)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(com.valsavo.client.api.PushApi::class.java)
    }

    val script: ScriptsApi by lazy {
        val builder = getClientBuilder(true)
        builder.addInterceptor(ValsavoUserAgentInterceptor())
        addTestInterceptorsIfNeeded(builder)
        buildClient(builder)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build().create(ScriptsApi::class.java)
    }

    val service: UserSettingsApi by lazy {
        val builder = getClientBuilder(true)
        builder.addInterceptor(ValsavoUserAgentInterceptor())
        addTestInterceptorsIfNeeded(builder)
        buildClient(builder)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(UserSettingsApi::class.java)
    }

    /**
     * The v4 auto-update settings, as RxJava calls.
     */
    val userSettingsV4: com.valsavo.client.api.UserSettingsApi by lazy {
        val builder = getClientBuilder(true)
        builder.addInterceptor(ValsavoUserAgentInterceptor())
        addTestInterceptorsIfNeeded(builder)
        // The only client that registers the RxJava2 call adapter, so it is the only one whose
        // interface methods can return RxJava types.
        buildClient(builder)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(com.valsavo.client.api.UserSettingsApi::class.java)
    }

    val share: ShareDeviceApi by lazy {
        val builder = getClientBuilder(true)
        builder.addInterceptor(ValsavoUserAgentInterceptor())
        addTestInterceptorsIfNeeded(builder)
        buildClient(builder)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build().create(ShareDeviceApi::class.java)
    }

    val statistics: StatisticsApi by lazy {
        val builder = getClientBuilder(true)
        builder.addInterceptor(ValsavoUserAgentInterceptor())
        addTestInterceptorsIfNeeded(builder)
        buildClient(builder)
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(StatisticsApi::class.java)
    }

    val tariff: TariffApi by lazy {
        val builder = getClientBuilder(true)
        builder.addInterceptor(ValsavoUserAgentInterceptor())
        addTestInterceptorsIfNeeded(builder)
        buildClient(builder)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build().create(TariffApi::class.java)
    }

    val teplolux: TeploluxApi by lazy {
        val builder = getClientBuilder(true)
        builder.addInterceptor(ValsavoUserAgentInterceptor())
        // Added after the User-Agent interceptor and before Flipper, so Flipper sees the request
        // after TeploluxInterceptor has run.
        builder.addInterceptor(TeploluxInterceptor(mTeploluxPref))
        addTestInterceptorsIfNeeded(builder)
        buildClient(builder)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build().create(TeploluxApi::class.java)
    }

    val user: UserApi by lazy {
        val builder = getClientBuilder(true)
        builder.addInterceptor(ValsavoUserAgentInterceptor())
        addTestInterceptorsIfNeeded(builder)
        buildClient(builder)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build().create(UserApi::class.java)
    }

    /**
     * Creates a fresh builder on every call, so each API gets its own OkHttpClient with its own
     * connection pool and dispatcher. All three timeouts are 30 s here.
     */
    private fun getClientBuilder(needAuth: Boolean): OkHttpClient.Builder {
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)
        builder.addInterceptor(BaseCloudUrlInterceptor())
        builder.addInterceptor(PassThroughInterceptor())
        // The client app, version, hardware id and platform label are read now and stay fixed for
        // the life of this client. With systemUser true the label is "Android Tablet", otherwise
        // "Android".
        builder.addInterceptor(
            DeviceInfoInterceptor(
                mWhiteLabelApiConfig.getDeviceClientApp(),
                VERSION_NAME,
                mUid.getHardwareId(),
                if (systemUser) "Android Tablet" else "Android",
            ),
        )
        // Both interceptors below are added only for authenticated clients. The header interceptor
        // is added first, so the refresh interceptor sees a request that already has the old
        // Authorization header.
        if (needAuth) {
            addAuthHeaderInterceptor(builder)
            // OkHttp calls the authenticator after a 401 response, which is separate from the
            // check below that runs before the request is sent.
            builder.authenticator(mTokenAuthenticator)
            // Refreshes expired tokens before the request goes out and swaps in the new header
            builder.addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    var request: Request = chain.request()
                    // A refresh happens only when a refresh is allowed and the token is already
                    // expired. If either check is false, the request goes out unchanged with
                    // whatever header it already has.
                    if (mAuthApiRepository.canUpdateTokens() && mAuthApiRepository.isTokenExpired()) {
                        FirebaseApiAnalytics.logLogoutFrom("req_cl_refr_tkn_auth_need_upd")

                        // runBlocking holds the OkHttp calling thread until refreshTokens returns,
                        // so the header read below comes after the refresh, not before it.
                        runBlocking {
                            refreshTokens(this@RetrofitService)
                        }

                        // The earlier interceptor has already added an Authorization header.
                        // Without removeHeader, addHeader would leave two Authorization headers,
                        // the expired one and the new one.
                        request = request.newBuilder()
                            .removeHeader("Authorization")
                            .addHeader(
                                "Authorization",
                                mAuthApiRepository.getAuthHeader(),
                            )
                            .build()
                    }
                    return chain.proceed(request)
                }
            })
        }
        return builder
    }

    /**
     * getAuthHeader is called separately for each request, so a token stored by a refresh is used
     * by every later request without rebuilding the client.
     */
    private fun addAuthHeaderInterceptor(clientBuilder: OkHttpClient.Builder) {
        clientBuilder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                return chain.proceed(
                    chain.request().newBuilder()
                        .addHeader("Authorization", mAuthApiRepository.getAuthHeader()).build(),
                )
            }
        })
    }

    /**
     * Changes the builder in place, and every caller ignores the returned builder. Because it is
     * called last, the Flipper interceptor sees each request after all the other interceptors have
     * changed it.
     */
    private fun addTestInterceptorsIfNeeded(clientBuilder: OkHttpClient.Builder): OkHttpClient.Builder {
        if (DEBUG) {
            val flipperInterceptor: Interceptor? = FlipperManager.getFlipperInterceptor(DEBUG, FLAVOR)
            if (flipperInterceptor != null) {
                clientBuilder.addInterceptor(flipperInterceptor)
            }
        }
        return clientBuilder
    }

    /**
     * Built again on every call from ApiConstants. When no path is set, HttpUrl gives the path
     * "/", which meets Retrofit's rule that a base URL must end in a slash.
     */
    private fun baseUrl(): HttpUrl {
        val builder = HttpUrl.Builder()
            .scheme(mApiConstants.API_SCHEME)
            .host(mApiConstants.API_HOST)
        // Zero or a negative port means no explicit port, so the scheme's default applies. For
        // example, API_SCHEME "https" with API_PORT 0 gives port 443.
        if (mApiConstants.API_PORT > 0) {
            builder.port(mApiConstants.API_PORT)
        }

        return builder.build()
    }

    /**
     * The OkHttpClient is built here, so interceptors must be added to clientBuilder before this
     * call. Callers only add converters and call adapters afterwards.
     */
    private fun buildClient(clientBuilder: OkHttpClient.Builder): Retrofit.Builder {
        return Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(clientBuilder.build())
    }
}
