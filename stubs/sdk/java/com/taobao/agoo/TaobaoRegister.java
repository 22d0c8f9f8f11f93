/* Stand-in for the agoo register inside Umeng push (see com.umeng.message.PushAgent): picks the ACCS config push registers with. */
package com.taobao.agoo;

import android.content.Context;
import com.taobao.accs.ACCSClient;

public class TaobaoRegister {
    private static String configTag;

    public static synchronized void setAccsConfigTag(Context context, String tag) {
        if (ACCSClient.getConfig(tag) == null) {
            throw new IllegalStateException("no ACCS config with tag " + tag);
        }
        configTag = tag;
    }

    public static synchronized String getAccsConfigTag() {
        return configTag;
    }
}
