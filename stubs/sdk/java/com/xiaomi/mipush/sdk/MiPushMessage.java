/* Stand-in for Xiaomi MiPush (see MiPushClient): one push message. */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * Holds just id, title, description and content; MiPush's class adds extras, topic and alias.
 */
public class MiPushMessage implements Serializable {
    private String messageId;
    private String title;
    private String description;
    private String content;

    public MiPushMessage(String messageId, String title, String description, String content) {
        this.messageId = messageId;
        this.title = title;
        this.description = description;
        this.content = content;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "messageId={" + messageId + "},title={" + title + "},description={" + description + "},content={" + content + "}";
    }
}
