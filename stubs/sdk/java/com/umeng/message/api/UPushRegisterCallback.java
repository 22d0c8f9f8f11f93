/* Stand-in for Umeng push (see PushAgent): the register callback of newer Umeng push versions. */
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);
    void onFailure(String errorCode, String errorDesc);
}
