/* Stand-in for Umeng push (see PushAgent): told whether turning push on or off worked. */
package com.umeng.message.api;

public interface UPushSettingCallback {
    void onSuccess();
    void onFailure(String errorCode, String errorDesc);
}
