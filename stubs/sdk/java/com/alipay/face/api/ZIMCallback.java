/* Stand-in for the Alipay face-verify SDK (see ZIMFacade): told the result; returns whether the SDK may close its screen. */
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
