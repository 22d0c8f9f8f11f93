/* Stand-in for the agoo registration inside Umeng push (see com.taobao.accs.ACCSClient): which ACCS config it uses. */
package com.taobao.agoo;

import android.content.Context;
import com.taobao.accs.ACCSClient;

public class TaobaoRegister {
    private static String configTag;

    public static synchronized void setAccsConfigTag(Context context, String tag) {
        if (ACCSClient.getConfig(tag) == null) throw new IllegalStateException("no ACCS config with tag " + tag);
        configTag = tag;
    }

    public static synchronized String getAccsConfigTag() {
        return configTag;
    }
}
