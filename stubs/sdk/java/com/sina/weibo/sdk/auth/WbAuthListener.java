/* Stand-in for the Weibo SDK (see com.sina.weibo.sdk.WbSdk): told how a login ended. */
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);
    void cancel();
    void onFailure(WbConnectErrorMessage error);
}
