/*
 * Stand-in for the ACCS channel inside Umeng push (com.umeng.umsdk:push; the stand-in PushAgent
 * replaces that SDK here, so its ACCS part is replaced too). Keeps the channel configs by tag.
 */
package com.taobao.accs;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class ACCSClient {
    private static final Map<String, AccsClientConfig> CONFIGS = new HashMap<>();

    public static synchronized void init(Context context, AccsClientConfig config) {
        if (context == null || config == null) throw new IllegalArgumentException("context and config are needed");
        CONFIGS.put(config.getTag(), config);
    }

    public static synchronized AccsClientConfig getConfig(String tag) {
        return CONFIGS.get(tag);
    }
}
