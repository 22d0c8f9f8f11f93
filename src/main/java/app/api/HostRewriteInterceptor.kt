/*
 * Rewrites each request's host through the host mapping from HostConfig. Then, when a base server
 * is configured, it overrides the scheme, host and port.
 */
package app.api

import app.headframe.ServerHosts
import app.util5.HostConfig
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class HostRewriteInterceptor(private val globalConfigManager: HostConfig) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val mappedHost = globalConfigManager.mapHost(chain.request().url.host)
        val rebuildUrl = chain.request().url.newBuilder().host(mappedHost)
        // With live.api.base set, every request goes to that server: its scheme, host and port.
        ServerHosts.base()?.toHttpUrlOrNull()?.let { rebuildUrl.scheme(it.scheme).host(it.host).port(it.port) }
        val rebuildRequest = chain.request().newBuilder().url(rebuildUrl.build()).build()
        return chain.proceed(rebuildRequest)
    }

}
