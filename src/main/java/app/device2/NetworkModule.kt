/*
 * Builds three OkHttp clients and the Retrofit services that run on them. The authenticated client
 * and the client without auth share the same interceptors, timeouts, redirects and optional disk
 * cache; they differ only in the access-token interceptor. The simple client only rewrites hosts
 * and has longer timeouts. createRetrofit builds each service against a host from ServerHosts, and
 * every service except AuthApi uses the authenticated client.
 */
package app.device2

import android.app.Application
import api.ConfigApi
import api2.MessageApi
import api2.PodcasterApi
import api3.RankApi
import app.api.AccessTokenInterceptor
import app.api.ApiResponseConverterFactory
import app.api.CacheInterceptor
import app.api.DeviceParamsInterceptor
import app.api.EncryptInterceptor
import app.api.ErrorResponseInterceptor
import app.api.HostRewriteInterceptor
import app.api2.ApiService
import app.headframe.ServerHosts
import app.navigation.BaseNavigator
import app.util5.HostConfig
import app.util5.UserManager
import dagger.Module
import dagger.Provides
import fm.qingting.live.tool.NetworkMonitor
import api.AppCommonService
import fm.qingting.live.im.api.IMApiService
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import app.json.GsonBuilderProvider
import app.logging.Logger2
import network.auth.AuthApi
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The network bindings: the OkHttp clients (with auth, without auth, and the simple one for
 * uploads, each under its own name), their interceptors and the Retrofit services.
 */
@Module
class NetworkModule {
    companion object {
        const val CLIENT = "client"
        const val CLIENT_WITHOUT_AUTH = "clientWithoutAuth"
        const val SIMPLE_CLIENT = "simpleClient"
    }

    @Provides
    fun provideCacheInterceptor(networkMonitor: NetworkMonitor): CacheInterceptor = CacheInterceptor(networkMonitor)

    @Provides
    fun provideErrorResponseInterceptor(): ErrorResponseInterceptor = ErrorResponseInterceptor()

    @Provides
    fun provideHostRewriteInterceptor(hostConfig: HostConfig): HostRewriteInterceptor = HostRewriteInterceptor(hostConfig)

    @Provides
    fun provideEncryptInterceptor(): EncryptInterceptor = EncryptInterceptor()

    @Provides
    fun provideAccessTokenInterceptor(userManager: UserManager, navigator: BaseNavigator): AccessTokenInterceptor =
        AccessTokenInterceptor(userManager, navigator)

    /**
     * Forwards each OkHttp log line to Logger2 at debug level, prefixed with "http log: ".
     */
    class HttpLogger internal constructor() : HttpLoggingInterceptor.Logger {
        public override fun log(message: String) {
            Logger2.debug("http log: " + message)
        }
    }

    /**
     * Retrofit tries converters in the order they were added. When enableRxJava is true,
     * ApiResponseConverterFactory gets the first chance at every body, and the plain Gson factory
     * is consulted only for types it does not handle. With both flags false, only Retrofit's
     * built-in converters remain.
     */
    private fun createRetrofit(
        baseUrl: String,
        client: OkHttpClient,
        enableRxJava: Boolean,
        enableGson: Boolean
    ): Retrofit {
        var retrofitBuilder: Retrofit.Builder = Retrofit.Builder()
            .baseUrl(baseUrl)
        if (enableRxJava) {
            retrofitBuilder = retrofitBuilder.addConverterFactory(
                ApiResponseConverterFactory(
                    createGsonConverterFactory()
                )
            )
        }
        if (enableGson) {
            retrofitBuilder = retrofitBuilder.addConverterFactory(createGsonConverterFactory())
        }
        // Every service gets an RxJava 3 call adapter that subscribes on Schedulers.io(), so
        // callers need no subscribeOn.
        return retrofitBuilder
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .client(client)
            .build()
    }

    @Provides
    @Singleton
    @Named(CLIENT)
    fun provideClient(
        offlineCacheInterceptor: CacheInterceptor,
        httpLoggingInterceptor: HttpLoggingInterceptor,
        responseErrorInterceptor: ErrorResponseInterceptor,
        commonParamsInterceptor: DeviceParamsInterceptor,
        hostNameMappingInterceptor: HostRewriteInterceptor,
        encryptInterceptor: EncryptInterceptor,
        authInterceptor: AccessTokenInterceptor,
        cache: Cache?
    ): OkHttpClient {
        // Interceptors run in the order added on the way out and in reverse on the way back. The
        // cache interceptor sees the request first and the response last. Host rewriting and
        // encryption act last, after every earlier interceptor has run.
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            .addInterceptor(offlineCacheInterceptor)
            .addInterceptor(commonParamsInterceptor)
            .addInterceptor(httpLoggingInterceptor)
            .addInterceptor(responseErrorInterceptor)
            .addInterceptor(authInterceptor)
            .addInterceptor(hostNameMappingInterceptor)
            .addInterceptor(encryptInterceptor)
        // Lets OkHttp retry a request on another route after a connection-level failure.
        builder.retryOnConnectionFailure(true)

        builder.connectTimeout(20, TimeUnit.SECONDS)
        builder.readTimeout(20, TimeUnit.SECONDS)
        builder.writeTimeout(20, TimeUnit.SECONDS)
        builder.followRedirects(true)
        // cache is null when createHttpCache failed, which leaves the client without an HTTP
        // cache.
        builder.cache(cache)

        return builder.build()
    }

    @Provides
    @Singleton
    fun createHttpCache(application: Application): Cache? {
        try {
            // 10L * 1024 * 1024 = 10,485,760 bytes, the most OkHttp keeps under
            // cacheDir/http-cache before it evicts entries.
            return Cache(File(application.cacheDir, "http-cache"), 10L * 1024 * 1024) //10MB
        } catch (e: Exception) {
            Logger2.error(e, "Could not create Cache!")
        }
        // Returning null instead of throwing lets both clients still build, only without a disk
        // cache.
        return null
    }

    @Provides
    @Singleton
    @Named(CLIENT_WITHOUT_AUTH)
    fun provideClientWithoutAuth(
        offlineCacheInterceptor: CacheInterceptor,
        commonParamsInterceptor: DeviceParamsInterceptor,
        httpLoggingInterceptor: HttpLoggingInterceptor,
        responseErrorInterceptor: ErrorResponseInterceptor,
        hostNameMappingInterceptor: HostRewriteInterceptor,
        encryptInterceptor: EncryptInterceptor,
        cache: Cache?
    ): OkHttpClient {
        // This is the same chain as provideClient but without AccessTokenInterceptor. Only AuthApi
        // is built on it here.
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            .addInterceptor(offlineCacheInterceptor)
            .addInterceptor(commonParamsInterceptor)
            .addInterceptor(httpLoggingInterceptor)
            .addInterceptor(responseErrorInterceptor)
            .addInterceptor(hostNameMappingInterceptor)
            .addInterceptor(encryptInterceptor)
        builder.retryOnConnectionFailure(true)

        builder.connectTimeout(20, TimeUnit.SECONDS)
        builder.readTimeout(20, TimeUnit.SECONDS)
        builder.writeTimeout(20, TimeUnit.SECONDS)
        builder.followRedirects(true)
        builder.cache(cache)

        return builder.build()
    }

    @Provides
    fun createLoggingInterceptor(): HttpLoggingInterceptor {
        val httpLoggingInterceptor: HttpLoggingInterceptor =
            HttpLoggingInterceptor(HttpLogger())
        // At level NONE the interceptor passes traffic through without logging. Raise the level to
        // send traffic through HttpLogger.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        return httpLoggingInterceptor
    }

    @Provides
    @Singleton
    @Named(SIMPLE_CLIENT)
    fun provideSimpleClient(hostNameMappingInterceptor: HostRewriteInterceptor): OkHttpClient {
        // Only host rewriting applies here: there are no device parameters, cache, error mapping,
        // auth or encryption.
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            .addInterceptor(hostNameMappingInterceptor)
        builder.retryOnConnectionFailure(true)

        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        // Writes may take up to 60 seconds, twice the connect and read limits.
        builder.writeTimeout(60, TimeUnit.SECONDS)

        return builder.build()
    }

    private fun createGsonConverterFactory(): GsonConverterFactory {
        // Builds a new Gson on each call from GsonBuilderProvider.builder(), so every service
        // parses with the same settings.
        return GsonConverterFactory.create(GsonBuilderProvider.builder().create())
    }

    @Provides
    @Singleton
    fun provideAppCommonService(@Named(CLIENT) client: OkHttpClient): AppCommonService {
        return createRetrofit(ServerHosts.host("https://appcommon.example/"), client, true, true)
            .create<AppCommonService>(AppCommonService::class.java)
    }

    @Provides
    @Singleton
    fun provideDownloadService(@Named(CLIENT) client: OkHttpClient): ConfigApi {
        // This service alone passes false for the first flag, so its bodies go straight to Gson
        // without ApiResponseConverterFactory.
        return createRetrofit(ServerHosts.host("https://sss.example/"), client, false, true)
            .create<ConfigApi>(ConfigApi::class.java)
    }

    @Provides
    @Singleton
    fun provideIMApiService(@Named(CLIENT) client: OkHttpClient): IMApiService {
        // IMApiService and ApiService share this host and client but each gets its own Retrofit
        // instance.
        return createRetrofit(ServerHosts.apiHost, client, true, true)
            .create<IMApiService>(IMApiService::class.java)
    }

    @Provides
    @Singleton
    fun providePapiGoApiService(@Named(CLIENT) client: OkHttpClient): MessageApi {
        return createRetrofit(ServerHosts.papiGoHost, client, true, true)
            .create<MessageApi>(MessageApi::class.java)
    }

    @Provides
    @Singleton
    fun providePapiApiService(@Named(CLIENT) client: OkHttpClient): PodcasterApi {
        return createRetrofit(ServerHosts.papiHost, client, true, true)
            .create<PodcasterApi>(PodcasterApi::class.java)
    }

    @Provides
    @Singleton
    fun provideU2ApiService(@Named(CLIENT_WITHOUT_AUTH) client: OkHttpClient): AuthApi {
        // Built on the client without auth, so these requests skip AccessTokenInterceptor.
        return createRetrofit(ServerHosts.userHost, client, true, true)
            .create<AuthApi>(AuthApi::class.java)
    }

    @Provides
    @Singleton
    fun provideUploadApiService(@Named(CLIENT) client: OkHttpClient): RankApi {
        return createRetrofit(ServerHosts.uploadHost, client, true, true)
            .create<RankApi>(RankApi::class.java)
    }

    @Provides
    @Singleton
    fun provideZhiboApiService(@Named(CLIENT) client: OkHttpClient): ApiService {
        return createRetrofit(ServerHosts.apiHost, client, true, true)
            .create<ApiService>(ApiService::class.java)
    }
}
