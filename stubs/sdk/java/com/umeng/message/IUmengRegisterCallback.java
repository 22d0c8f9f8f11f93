/* Stand-in for Umeng push (see PushAgent): told the device token, or why registering failed. */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);
    void onFailure(String errorCode, String errorDesc);
}
