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
import appcommon.AppCommonService
import fm.qingting.live.im.api.IMApiService
import java.io.File
import java.util.concurrent.TimeUnit
import json.GsonBuilderProvider
import app.logging.Logger2
import network.auth.AuthApi
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import scheduler.Schedulers

class NetworkModule {
    companion object {

    }

    class HttpLogger internal constructor() : HttpLoggingInterceptor.Logger {
        public override fun log(message: String) {
            Logger2.debug("http log: " + message)
        }
    }

    /**
     * enableRxJava does not control the call adapter. It only adds the ApiResponseConverterFactory
     * wrapper, and Retrofit tries converters in the order they were added, so the wrapper gets
     * first claim before plain Gson.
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
        // The RxJava3 adapter is always added, so every call is subscribed on the io scheduler.
        return retrofitBuilder
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .client(client)
            .build()
    }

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
        // OkHttp runs application interceptors in the order added for requests and in reverse for
        // responses. Encryption therefore sees the request after auth and host rewriting.
        // Reordering changes what each interceptor sees.
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            .addInterceptor(offlineCacheInterceptor)
            .addInterceptor(commonParamsInterceptor)
            .addInterceptor(httpLoggingInterceptor)
            .addInterceptor(responseErrorInterceptor)
            .addInterceptor(authInterceptor)
            .addInterceptor(hostNameMappingInterceptor)
            .addInterceptor(encryptInterceptor)
        builder.retryOnConnectionFailure(true)

        builder.connectTimeout(20, TimeUnit.SECONDS)
        builder.readTimeout(20, TimeUnit.SECONDS)
        builder.writeTimeout(20, TimeUnit.SECONDS)
        builder.followRedirects(true)
        // A null cache leaves the client without HTTP caching.
        builder.cache(cache)

        return builder.build()
    }

    /**
     * 10L * 1024 * 1024 = 10,485,760 bytes, stored under cacheDir/http-cache. Any exception is
     * logged and null is returned, so clients then run uncached.
     */
    fun createHttpCache(application: Application): Cache? {
        try {
            return Cache(File(application.cacheDir, "http-cache"), 10L * 1024 * 1024) //10MB
        } catch (e: Exception) {
            Logger2.error(e, "Could not create Cache!")
        }
        return null
    }

    /**
     * Same chain as provideClient, but without the access token interceptor, for calls that must
     * not carry auth.
     */
    fun provideClientWithoutAuth(
        offlineCacheInterceptor: CacheInterceptor,
        commonParamsInterceptor: DeviceParamsInterceptor,
        httpLoggingInterceptor: HttpLoggingInterceptor,
        responseErrorInterceptor: ErrorResponseInterceptor,
        hostNameMappingInterceptor: HostRewriteInterceptor,
        encryptInterceptor: EncryptInterceptor,
        cache: Cache?
    ): OkHttpClient {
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

    fun createLoggingInterceptor(): HttpLoggingInterceptor {
        val httpLoggingInterceptor: HttpLoggingInterceptor =
            HttpLoggingInterceptor(HttpLogger())
        // At NONE level nothing is logged, so HttpLogger receives no messages until the level is
        // raised.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        return httpLoggingInterceptor
    }

    /**
     * Only host rewriting, with no cache or auth. Timeouts are 30s for connect and read and 60s
     * for write, to allow longer transfers.
     */
    fun provideSimpleClient(hostNameMappingInterceptor: HostRewriteInterceptor): OkHttpClient {
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            .addInterceptor(hostNameMappingInterceptor)
        builder.retryOnConnectionFailure(true)

        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(60, TimeUnit.SECONDS)

        return builder.build()
    }

    /**
     * Builds a fresh Gson on every call, so each Retrofit gets its own instance.
     */
    private fun createGsonConverterFactory(): GsonConverterFactory {
        return GsonConverterFactory.create(GsonBuilderProvider.builder().create())
    }

    fun provideAppCommonService(client: OkHttpClient): AppCommonService {
        // Retrofit requires a base URL that ends in "/".
        return createRetrofit("https://appcommon.example/", client, true, true)
            .create<AppCommonService>(AppCommonService::class.java)
    }

    fun provideDownloadService(client: OkHttpClient): ConfigApi {
        // Without the response wrapper, bodies are parsed by plain Gson as they arrive.
        return createRetrofit("https://sss.example/", client, false, true)
            .create<ConfigApi>(ConfigApi::class.java)
    }

    fun provideIMApiService(client: OkHttpClient): IMApiService {
        // This shares apiHost with provideZhiboApiService.
        return createRetrofit(ServerHosts.apiHost, client, true, true)
            .create<IMApiService>(IMApiService::class.java)
    }

    fun providePapiGoApiService(client: OkHttpClient): MessageApi {
        return createRetrofit(ServerHosts.papiGoHost, client, true, true)
            .create<MessageApi>(MessageApi::class.java)
    }

    fun providePapiApiService(client: OkHttpClient): PodcasterApi {
        return createRetrofit(ServerHosts.papiHost, client, true, true)
            .create<PodcasterApi>(PodcasterApi::class.java)
    }

    fun provideU2ApiService(client: OkHttpClient): AuthApi {
        return createRetrofit(ServerHosts.userHost, client, true, true)
            .create<AuthApi>(AuthApi::class.java)
    }

    fun provideUploadApiService(client: OkHttpClient): RankApi {
        return createRetrofit(ServerHosts.uploadHost, client, true, true)
            .create<RankApi>(RankApi::class.java)
    }

    fun provideZhiboApiService(client: OkHttpClient): ApiService {
        return createRetrofit(ServerHosts.apiHost, client, true, true)
            .create<ApiService>(ApiService::class.java)
    }
}
