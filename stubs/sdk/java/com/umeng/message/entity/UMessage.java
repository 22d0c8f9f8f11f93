/* Stand-in for Umeng push (see PushAgent): one push message, read from the JSON the push service delivers. */
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
    public String msg_id;
    public String title;
    public String text;
    public String custom;
    private final JSONObject raw;

    /** Reads {"msg_id":..., "body":{"title","text","custom"}}. */
    public UMessage(JSONObject json) {
        raw = json;
        msg_id = json.optString("msg_id");
        JSONObject body = json.optJSONObject("body");
        if (body == null) body = json;
        title = body.optString("title");
        text = body.optString("text");
        custom = body.optString("custom");
    }

    public JSONObject getRaw() {
        return raw;
    }
}
