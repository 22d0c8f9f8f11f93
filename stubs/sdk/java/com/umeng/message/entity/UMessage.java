/* Stand-in for Umeng push (see PushAgent): one push message, read from the JSON the push service delivers. */
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
    public static final String NOTIFICATION_GO_APP = "go_app";
    public static final String NOTIFICATION_GO_URL = "go_url";
    public static final String NOTIFICATION_GO_CUSTOM = "go_custom";
    public String msg_id;
    public String title;
    public String text;
    public String after_open;
    public String url;
    public String custom;
    private final JSONObject raw;

    /** Reads {"msg_id":..., "body":{"title","text","after_open","url","custom"}}. */
    public UMessage(JSONObject json) {
        raw = json;
        msg_id = json.optString("msg_id");
        JSONObject body = json.optJSONObject("body");
        if (body == null) body = json;
        title = body.optString("title");
        text = body.optString("text");
        after_open = body.optString("after_open", NOTIFICATION_GO_APP);
        url = body.optString("url");
        custom = body.optString("custom");
    }

    public JSONObject getRaw() {
        return raw;
    }
}
