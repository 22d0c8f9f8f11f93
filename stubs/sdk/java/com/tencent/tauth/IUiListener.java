/* Stand-in for the QQ open SDK (see Tencent): told how an authorisation or share ended. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);
    void onError(UiError error);
    void onCancel();
}
