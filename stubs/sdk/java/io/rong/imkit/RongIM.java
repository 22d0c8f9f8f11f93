// Stand-in for the IM SDK (2.x kit, io.rong.*), which no registry here serves, and for the IM
// service behind it, which is a server that can't be had here. It keeps every user's conversations
// and messages in memory: a sent message is encoded, decoded again with its registered type and
// stored in the receiver's conversation (unread there if its tag counts it) and in the sender's;
// a receiver who blocked the sender on the app's server (live.api.base) gets no copy;
// the kit's pages (ConversationListFragment, ConversationFragment) render them through the
// providers registered here. A token names its user: "userId" or "userId:anything".
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.PrivateConversationProvider;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike the real SDK, which works through the IM service over the network and answers later, this
 * stub does all its work on the calling thread and calls any callback or observer it is given
 * before the call returns.
 */
public class RongIM {
    private static final String TAG = "RongIM";
    private static final RongIM INSTANCE = new RongIM();
    private static final Map<String, Class<? extends MessageContent>> messageTypes = new ConcurrentHashMap<>();
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider<?>> messageProviders = new ConcurrentHashMap<>();
    private static final Map<String, IContainerItemProvider.ConversationProvider<UIConversation>> conversationProviders =
            new ConcurrentHashMap<>();
    private static volatile RongIMClient.OnReceiveMessageListener receiveListener;

    static {
        registerMessageType(io.rong.message.TextMessage.class);
        registerMessageTemplate(new TextMessageItemProvider());
        registerConversationTemplate(new PrivateConversationProvider());
    }

    public interface UserInfoProvider {
        /** The user's info, or null when it is not at hand yet (then refreshUserInfoCache later). */
        UserInfo getUserInfo(String userId);
    }

    public interface IUnReadMessageObserver {
        void onCountChanged(int count);
    }

    // owner user id -> "type/targetId" -> conversation; each conversation's messages, oldest first
    private final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    private final Map<Conversation, List<Message>> messages = new HashMap<>();
    private final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();
    private final Map<IUnReadMessageObserver, ConversationType[]> unreadObservers = new LinkedHashMap<>();
    private String currentUserId;
    private int lastMessageId;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    // ---- registration

    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        try {
            type.getConstructor(byte[].class);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(type.getName() + " has no (byte[]) constructor", e);
        }
        messageTypes.put(tag.value(), type);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        messageProviders.put(tag.messageContent(), provider);
    }

    @SuppressWarnings("unchecked")
    public static void registerConversationTemplate(IContainerItemProvider.ConversationProvider<? extends UIConversation> provider) {
        ConversationProviderTag tag = provider.getClass().getAnnotation(ConversationProviderTag.class);
        if (tag == null) throw new IllegalArgumentException(provider.getClass().getName() + " has no @ConversationProviderTag");
        conversationProviders.put(tag.conversationType(), (IContainerItemProvider.ConversationProvider<UIConversation>) provider);
    }

    /** The provider registered for a content type; null if none is. */
    public static IContainerItemProvider.MessageProvider<?> getMessageProvider(Class<?> contentType) {
        return messageProviders.get(contentType);
    }

    public static IContainerItemProvider.ConversationProvider<UIConversation> getConversationProvider(ConversationType type) {
        return conversationProviders.get(type.getName());
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setProvider(provider, isCacheUserInfo);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    // ---- connection

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        String user = TextUtils.isEmpty(token) ? "" : token.split(":", 2)[0];
        if (user.isEmpty()) {
            if (callback != null) callback.onTokenIncorrect();
            return;
        }
        synchronized (INSTANCE) {
            INSTANCE.currentUserId = user;
        }
        INSTANCE.changed();
        if (callback != null) callback.onSuccess(user);
    }

    public void logout() {
        synchronized (this) {
            currentUserId = null;
        }
        changed();
    }

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    public void refreshUserInfoCache(UserInfo info) {
        RongUserInfoManager.getInstance().setUserInfo(info);
        changed();
    }

    // ---- messages

    public void sendMessage(Message message, String pushContent, String pushData, RongIMClient.SendMessageCallback callback) {
        MessageContent content = message.getContent();
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        RongIMClient.ErrorCode error = null;
        synchronized (this) {
            if (currentUserId == null) {
                error = RongIMClient.ErrorCode.NOT_CONNECTED;
            } else if (tag == null || messageTypes.get(tag.value()) != content.getClass()
                    || TextUtils.isEmpty(message.getTargetId()) || message.getConversationType() == null) {
                error = RongIMClient.ErrorCode.PARAMETER_ERROR;
            } else {
                message.setSenderUserId(currentUserId);
                message.setMessageDirection(Message.MessageDirection.SEND);
                message.setRead(true);
                deliver(message, tag, currentUserId);
            }
        }
        if (error != null) {
            if (callback != null) callback.onError(message, error);
            return;
        }
        changed();
        if (callback != null) callback.onSuccess(message);
    }

    /**
     * The IM service's own side: a message that the app's server sends from one user to another
     * (its type's @MessageTag value and encoded content). Returns false for an unregistered type.
     */
    public static boolean publishPrivateMessage(String fromUserId, String toUserId, String objectName, byte[] content) {
        Class<? extends MessageContent> type = messageTypes.get(objectName);
        if (type == null || TextUtils.isEmpty(fromUserId) || TextUtils.isEmpty(toUserId)) return false;
        Message message;
        synchronized (INSTANCE) {
            Message sent = Message.obtain(toUserId, ConversationType.PRIVATE, decode(type, content));
            if (sent.getContent() == null) return false;
            sent.setSenderUserId(fromUserId);
            sent.setRead(true);
            message = INSTANCE.deliver(sent, type.getAnnotation(MessageTag.class), fromUserId);
        }
        INSTANCE.changed();
        RongIMClient.OnReceiveMessageListener listener = receiveListener;
        if (listener != null && message != null && toUserId.equals(INSTANCE.getCurrentUserId())) listener.onReceived(message, 0);
        return true;
    }

    /** Stores the sender's copy and hands the receiver a decoded copy; returns that copy. */
    private Message deliver(Message sent, MessageTag tag, String sender) {
        sent.setObjectName(tag.value());
        sent.setSentTime(System.currentTimeMillis());
        sent.setMessageId(++lastMessageId);
        store(sender, sent, tag.flag());
        if (sent.getTargetId().equals(sender) || blocked(sent.getTargetId(), sender)) return null;
        MessageContent copy = decode(messageTypes.get(tag.value()), sent.getContent().encode());
        if (copy == null) return null;
        Message received = Message.obtain(sender, sent.getConversationType(), copy);
        received.setSenderUserId(sender);
        received.setMessageDirection(Message.MessageDirection.RECEIVE);
        received.setObjectName(tag.value());
        received.setSentTime(sent.getSentTime());
        received.setMessageId(++lastMessageId);
        store(sent.getTargetId(), received, tag.flag());
        return received;
    }

    /** Whether the receiver has the sender on the blacklist the app's server holds; with no server set, nobody is blocked. */
    private static boolean blocked(String receiver, String sender) {
        String base = System.getProperty("live.api.base");
        if (TextUtils.isEmpty(base)) return false;
        try (InputStream in = new URL(base + "/v3/im/users/" + receiver + "/blacklist/" + sender).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").optBoolean("is_in_blacklist");
        } catch (IOException | JSONException e) {
            Log.w(TAG, "can't ask the server whether " + receiver + " blocked " + sender, e);
            return false;
        }
    }

    private static MessageContent decode(Class<? extends MessageContent> type, byte[] content) {
        try {
            return type.getConstructor(byte[].class).newInstance((Object) content);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "can't decode a " + type.getName(), e);
            return null;
        }
    }

    private void store(String owner, Message message, int flag) {
        if ((flag & MessageTag.ISPERSISTED) == 0) return;
        Conversation c = conversation(owner, message.getConversationType(), message.getTargetId(), true);
        messages.get(c).add(message);
        c.setLatestMessage(message);
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE && (flag & MessageTag.ISCOUNTED) != 0) {
            c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
        }
    }

    private Conversation conversation(String owner, ConversationType type, String targetId, boolean create) {
        if (owner == null || type == null || targetId == null) return null;
        Map<String, Conversation> own = conversations.get(owner);
        if (own == null && create) conversations.put(owner, own = new LinkedHashMap<>());
        Conversation c = own == null ? null : own.get(type.getName() + "/" + targetId);
        if (c == null && create) {
            own.put(type.getName() + "/" + targetId, c = new Conversation(type, targetId));
            messages.put(c, new ArrayList<>());
        }
        return c;
    }

    // ---- conversations of the connected user

    /** Pinned ones first, then the most recent first. */
    public synchronized List<Conversation> getConversationList() {
        Map<String, Conversation> own = currentUserId == null ? null : conversations.get(currentUserId);
        List<Conversation> list = own == null ? new ArrayList<>() : new ArrayList<>(own.values());
        list.sort((a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1) : Long.compare(b.getSentTime(), a.getSentTime()));
        return list;
    }

    /** The conversation's messages, oldest first. */
    public synchronized List<Message> getHistoryMessages(ConversationType type, String targetId) {
        Conversation c = conversation(currentUserId, type, targetId, false);
        return c == null ? new ArrayList<>() : new ArrayList<>(messages.get(c));
    }

    public void getTotalUnreadCount(RongIMClient.ResultCallback<Integer> callback) {
        Integer count;
        synchronized (this) {
            count = currentUserId == null ? null : unreadCount();
        }
        if (count == null) callback.onError(RongIMClient.ErrorCode.NOT_CONNECTED);
        else callback.onSuccess(count);
    }

    private int unreadCount(ConversationType... types) {
        int count = 0;
        for (Conversation c : getConversationList()) {
            if (types.length == 0 || Arrays.asList(types).contains(c.getConversationType())) count += c.getUnreadMessageCount();
        }
        return count;
    }

    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, ConversationType... types) {
        int count;
        synchronized (this) {
            unreadObservers.put(observer, types);
            count = unreadCount(types);
        }
        observer.onCountChanged(count);
    }

    public synchronized void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        unreadObservers.remove(observer);
    }

    public void clearMessagesUnreadStatus(ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        update(type, targetId, callback, c -> {
            for (Message m : messages.get(c)) m.setRead(true);
            c.setUnreadMessageCount(0);
        });
    }

    public void setConversationToTop(ConversationType type, String targetId, boolean isTop,
                                     RongIMClient.ResultCallback<Boolean> callback) {
        update(type, targetId, callback, c -> c.setTop(isTop));
    }

    /** Empties the conversation; it stays in the list. */
    public void clearMessages(ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        update(type, targetId, callback, c -> {
            messages.get(c).clear();
            c.setLatestMessage(null);
            c.setUnreadMessageCount(0);
        });
    }

    /** Takes the conversation and its messages out of the list. */
    public void removeConversation(ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        update(type, targetId, callback, c -> {
            messages.remove(c);
            conversations.get(currentUserId).remove(type.getName() + "/" + targetId);
        });
    }

    private interface Change {
        void apply(Conversation c);
    }

    private void update(ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback, Change change) {
        boolean connected;
        synchronized (this) {
            connected = currentUserId != null && !TextUtils.isEmpty(targetId) && type != null;
            if (connected) change.apply(conversation(currentUserId, type, targetId, true));
        }
        if (connected) changed();
        if (callback == null) return;
        if (connected) callback.onSuccess(true);
        else callback.onError(currentUserId == null ? RongIMClient.ErrorCode.NOT_CONNECTED : RongIMClient.ErrorCode.PARAMETER_ERROR);
    }

    // ---- the kit's pages

    /**
     * Opens the app's conversation page: an activity that handles VIEW for
     * rong://{package}/conversation/{type}?targetId=...&title=... (declared in the manifest).
     */
    public void startConversation(Context context, ConversationType type, String targetId, String title) {
        if (TextUtils.isEmpty(targetId)) throw new IllegalArgumentException("no targetId");
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The kit's pages listen here for any change of conversations, messages or user info. */
    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    private void changed() {
        Map<IUnReadMessageObserver, Integer> counts = new LinkedHashMap<>();
        synchronized (this) {
            for (Map.Entry<IUnReadMessageObserver, ConversationType[]> e : unreadObservers.entrySet()) {
                counts.put(e.getKey(), currentUserId == null ? 0 : unreadCount(e.getValue()));
            }
        }
        for (Map.Entry<IUnReadMessageObserver, Integer> e : counts.entrySet()) e.getKey().onCountChanged(e.getValue());
        for (Runnable l : changeListeners) l.run();
    }
}
