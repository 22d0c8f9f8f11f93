/* Stand-in for the Alipay face-verify SDK (see ZIMFacade): makes a verifier for a context. */
package com.alipay.face.api;

import android.content.Context;

public class ZIMFacadeBuilder {
    public static ZIMFacade create(Context context) {
        return new ZIMFacade(context);
    }
}
