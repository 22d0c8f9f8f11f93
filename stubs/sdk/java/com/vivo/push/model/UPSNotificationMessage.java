/* Stand-in for vivo push (see com.vivo.push.PushClient): one notification message. */
package com.vivo.push.model;

import java.io.Serializable;

/**
 * Only title, content and skip content; vivo's class has more fields.
 */
public class UPSNotificationMessage implements Serializable {
    private String title;
    private String content;
    private String skipContent;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSkipContent() {
        return skipContent;
    }

    public void setSkipContent(String skipContent) {
        this.skipContent = skipContent;
    }
}
