// Stand-in for the IM SDK's push part (2.x, io.rong.push), which no registry here serves: what a
// push about a message says (read from the broadcast's extras by PushMessageReceiver).
package io.rong.push.notification;

import android.content.Intent;

import io.rong.imlib.model.Conversation;

public class PushNotificationMessage {
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String senderName;
    private final String objectName;
    private final String pushContent;
    private final String pushData;

    PushNotificationMessage(Intent intent) {
        Conversation.ConversationType type = Conversation.ConversationType.fromName(intent.getStringExtra("conversationType"));
        conversationType = type == null ? Conversation.ConversationType.PRIVATE : type;
        targetId = intent.getStringExtra("targetId");
        senderName = intent.getStringExtra("senderName");
        objectName = intent.getStringExtra("objectName");
        pushContent = intent.getStringExtra("pushContent");
        pushData = intent.getStringExtra("pushData");
    }

    public Conversation.ConversationType getConversationType() { return conversationType; }
    public String getTargetId() { return targetId; }
    public String getSenderName() { return senderName; }
    public String getObjectName() { return objectName; }
    public String getPushContent() { return pushContent; }
    public String getPushData() { return pushData; }
}
