/* Stand-in for vivo push (see PushClient): told the result (0 = success) of turning push on or off. */
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
