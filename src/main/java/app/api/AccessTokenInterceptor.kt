/*
 * Adds user id, access token and, for one host prefix, a key as query parameters, then handles a
 * 401 reply. Except on the auth path, it gets a usable token (refreshed or newer) and retries the
 * request once. With no usable token, or a 401 from the auth path itself, it calls logout2 and
 * returns the 401 response.
 */
package app.api

import android.text.TextUtils
import app.headframe.ServerHosts
import app.navigation.BaseNavigator
import app.util5.UserManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 自动添加 access-token 和其他用户相关参数
 */
class AccessTokenInterceptor(
    private val userManager: UserManager,
    private val appNavigator: BaseNavigator,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestUrl = request.url
        val newUrlBuilder = requestUrl.newBuilder()

        if (requestUrl.queryParameter("user_id").isNullOrEmpty()) {
            val userId = userManager.getUserId()
            if (userId.isNotEmpty()) {
                newUrlBuilder.addQueryParameter("user_id", userId)
            }
        }

        if (request.header("Access-Token-Disable") == null
            && TextUtils.isEmpty(requestUrl.queryParameter("access_token"))
        ) {
            // blockingGet waits on this network thread. On failure the error is only printed and
            // the request goes out without a token.
            try {
                newUrlBuilder.addQueryParameter(
                    "access_token",
                    userManager.getAccessToken().blockingGet()
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        if (request.url.toString().startsWith(ServerHosts.appAllCategory)) {
            newUrlBuilder.addQueryParameter("key", userManager.getKey())
        }

        val request2 = request.newBuilder().url(newUrlBuilder.build()).build()
        val response = chain.proceed(request2)
        //token失效时重新获取token并重试请求
        if (response.code == 401) {
            val isLoginPath = "/u2/api/v4/auth" == request2.url.encodedPath
            if (!isLoginPath) {
                var accessToken: String? = null
                try {
                    val currentToken = userManager.getAccessToken().blockingGet()
                    // If the token sent equals the current one, it is stale and is refreshed. If
                    // they differ, another request has already renewed it, so the current token is
                    // reused. A null refreshed token becomes "", which leads to logout.
                    accessToken = if (request2.url.queryParameter("access_token") == currentToken) {
                        // 表示使用过期的 accessToken 请求失败需要重新刷新
                        userManager.refreshAccessToken().map { it.accessToken ?: "" }.blockingGet()
                    } else {
                        currentToken
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (accessToken == null || accessToken.isEmpty()) {
                    //无法获取有效的token,退出登录
                    appNavigator.logout2()
                } else {
                    // setQueryParameter replaces the old token. The retried response is returned
                    // as is, even if it is another 401.
                    response.close()
                    val builder = request2.url.newBuilder()
                    builder.setQueryParameter("access_token", accessToken)
                    return chain.proceed(request2.newBuilder().url(builder.build()).build())
                }
            } else appNavigator.logout2()  //认证接口本身返回401
        }
        return response
    }
}
