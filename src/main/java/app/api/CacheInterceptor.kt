/*
 * While offline, rewrites GET requests so OkHttp may answer them from its cache with entries up to
 * seven days stale. Online requests and other methods pass through unchanged.
 */
package app.api

import fm.qingting.live.tool.NetworkMonitor
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class CacheInterceptor(private val networkMonitor: NetworkMonitor) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (!networkMonitor.isConnected && request.method == "GET") {
            val cacheControl = CacheControl.Builder()
                .maxStale(7, TimeUnit.DAYS) // 对于没有网络的时候，会使用保留在缓存中的数据
                .build()
            request = request.newBuilder()
                .cacheControl(cacheControl)
                .build()
        }
        // The possibly rewritten request continues down the chain.
        return chain.proceed(request)
    }
}
