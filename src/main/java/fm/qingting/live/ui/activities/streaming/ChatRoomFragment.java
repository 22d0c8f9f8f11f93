/*
 * Shows a live room's chat as a list backed by ChatAdapter. When the view is created, it loads the
 * room's chat history once and feeds each item, one at a time, to the public onChatMessage. Each
 * message passes through isSupportedMessage before it reaches the adapter, and a reward message
 * that carries a system text also adds a helper notice after it. The history subscription is kept
 * in disposables, which p() handles ahead of the superclass call.
 */
package fm.qingting.live.ui.activities.streaming;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import fm.qingting.live.R;
import fm.qingting.live.databinding.FragmentChatRoomBinding;
import fm.qingting.live.manager.ApiClient;
import fm.qingting.live.model.ChatMessage;
import fm.qingting.live.model.ChatPayload;
import fm.qingting.live.model.ChatUser;
import fm.qingting.live.ui.base.BaseFragment;
import fm.qingting.live.util.RxUtils;
import fm.qingting.live.util.UserSession;

import io.reactivex.Observable;

import java.util.Collections;

public class ChatRoomFragment extends BaseFragment<FragmentChatRoomBinding> {

    /**
     * Holds the subscriptions this fragment starts; in this code only the history request is
     * added.
     */
    protected final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_chat_room;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        binding.chatList.setLayoutManager(new LinearLayoutManager(d()));
        binding.chatList.setAdapter(new ChatAdapter());
        // Get history data to load.
        long id = UserSession.getInstance().getRoomId();
        // With a room id of -1, no history is requested and the list starts empty.
        if (id != -1) {
            // Responses that are null or have no data are dropped, and the list is reversed in
            // place before it is flattened, so a history list [a, b, c] reaches onChatMessage as
            // c, b, a, one call each.
            io.reactivex.disposables.Disposable disposable = ApiClient.getInstance().getChatHistory(id)
                    .compose(RxUtils.applySchedulers())
                    .filter(response -> response != null && response.data != null)
                    .map(response -> response.data)
                    .doOnNext(Collections::reverse)
                    .flatMap(list -> Observable.fromIterable(list))
                    .subscribe(this::onChatMessage, io.reactivex.d.b.a_2.b());
            disposables.a(disposable);
        }

    }

    public void onChatMessage(final ChatMessage message) {
        timber.log.Timber.d("<<<< " + message.toString(), new Object[0]);
        // Unsupported messages are only logged and never shown.
        if (isSupportedMessage(message)) {
            timber.log.Timber.d("<<<<<<<< supported " + message.toString(), new Object[0]);

            final ChatAdapter adapter = (ChatAdapter) binding.chatList.getAdapter();
            if (adapter != null && message != null) {
                adapter.addMessage(message);

                // A supported reward, meaning combo_id 0, with a non-empty system_message gets a
                // second entry right after it: a SYSTEM_NOTIFY message from a helper user with
                // role 99 whose text is that system_message.
                if (message.type == ChatMessage.MessageType.REWARD && !TextUtils.isEmpty(message.data.system_message)) {
                    ChatPayload payload = new ChatPayload();
                    payload.message = message.data.system_message;
                    final ChatUser user = new ChatUser();
                    user.name = "蛙蛙小助手";
                    user.role = 99;
                    user.avatar = "http://pic.example/2017/0717/2017071715153744723.image";
                    final ChatMessage chatMessage = new ChatMessage();
                    chatMessage.type = ChatMessage.MessageType.SYSTEM_NOTIFY;
                    chatMessage.data = payload;
                    chatMessage.user = user;
                    adapter.addMessage(chatMessage);
                }

                // Runs after both additions, so it sees adapter state that already includes any
                // helper notice.
                binding.chatList.b(binding.chatList.getAdapter().a());
            }
        }
    }

    /**
     * Null messages and types not listed here are rejected; EVENT passes only for the
     * notice_update event and REWARD only when combo_id is 0, so a reward with combo_id 5 is
     * dropped.
     */
    private boolean isSupportedMessage(ChatMessage message) {
        if (message != null) {
            switch (message.type) {
                case EVENT:
                    return message.data != null && TextUtils.equals(message.data.event, "notice_update");
                case REWARD:
                    return message.data != null && message.data.combo_id == 0;
                case MESSAGE:
                case COMBO_END:
                case SYSTEM_NOTIFY:
                case ENTER_ROOM:
                case RED_PACKET:
                case RED_PACKET_CLAIM:
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    @Override
    public void p() {
        // The subscriptions in disposables, including the history request, are passed to
        // disposables.a() before super.p() runs.
        disposables.a();
        super.p();
    }
}
