// Stand-in for the IM SDK (2.x kit, io.rong.*), which no registry here serves: one conversation's
// messages, each drawn by the MessageProvider registered for its content type (sent ones at the
// end side, received ones at the start), and an input that sends the kit's text message. Shown
// messages are marked read. The conversation comes from the arguments (conversationType, targetId)
// or else from the host activity's rong://.../conversation/{type}?targetId= uri.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class ConversationFragment extends Fragment {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable changed = () -> main.post(this::refresh);
    private final List<UIMessage> items = new ArrayList<>();
    private ConversationType type;
    private String targetId;
    private EditText input;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public UIMessage getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).getMessage().getMessageId();
        }

        @Override
        @SuppressWarnings("rawtypes")
        public View getView(int position, View convertView, ViewGroup parent) {
            UIMessage item = items.get(position);
            IContainerItemProvider.MessageProvider provider = RongIM.getMessageProvider(item.getContent().getClass());
            LinearLayout row = (LinearLayout) convertView;
            if (row == null || row.getTag() != provider || provider == null) {
                row = new LinearLayout(parent.getContext());
                View child;
                if (provider != null) {
                    child = provider.newView(parent.getContext(), row);
                } else {
                    child = new TextView(parent.getContext());
                    ((TextView) child).setText("[" + item.getMessage().getObjectName() + "]");
                }
                row.addView(child, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                row.setTag(provider);
            }
            boolean sent = item.getMessageDirection() == Message.MessageDirection.SEND;
            row.setGravity(sent ? Gravity.END : Gravity.START);
            row.setPadding(24, 12, 24, 12);
            // a plain bubble: one's own messages green, the other's grey
            row.getChildAt(0).setBackgroundColor(sent ? 0xFFC8E6C9 : 0xFFEEEEEE);
            row.getChildAt(0).setPadding(24, 16, 24, 16);
            if (provider != null) provider.bindView(row.getChildAt(0), position, item);
            return row;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.getString("targetId") != null) {
            type = ConversationType.fromName(args.getString("conversationType", ConversationType.PRIVATE.getName()));
            targetId = args.getString("targetId");
        } else {
            Uri uri = requireActivity().getIntent().getData();
            if (uri != null) {
                type = ConversationType.fromName(uri.getLastPathSegment());
                targetId = uri.getQueryParameter("targetId");
            }
        }
    }

    public ConversationType getConversationType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    /**
     * The kit's real page shows portraits and names with each message, and an input bar with
     * emoji, voice and plugin panels; this stub draws plain coloured bubbles and a bare text field
     * with a send button.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(context);
        list.setStackFromBottom(true);
        list.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            UIMessage item = items.get(position);
            IContainerItemProvider.MessageProvider provider = RongIM.getMessageProvider(item.getContent().getClass());
            if (provider != null) provider.onItemClick(((ViewGroup) view).getChildAt(0), position, item.getContent(), item);
        });
        page.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        input.setHint("输入消息");
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> send());
        bar.addView(send);
        page.addView(bar);
        return page;
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (text.isEmpty() || targetId == null) return;
        RongIM.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(text)), null, null,
                new RongIMClient.SendMessageCallback() {
                    @Override
                    public void onSuccess(Message message) {
                        input.setText("");
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        if (getContext() != null) Toast.makeText(getContext(), errorCode.name(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIM.getInstance().addChangeListener(changed);
        refresh();
    }

    @Override
    public void onPause() {
        RongIM.getInstance().removeChangeListener(changed);
        main.removeCallbacksAndMessages(null);
        super.onPause();
    }

    private void refresh() {
        if (targetId == null || type == null || !isResumed()) return;
        items.clear();
        boolean unread = false;
        for (Message m : RongIM.getInstance().getHistoryMessages(type, targetId)) {
            items.add(new UIMessage(m));
            unread |= m.getMessageDirection() == Message.MessageDirection.RECEIVE && !m.isRead();
        }
        adapter.notifyDataSetChanged();
        if (unread) RongIM.getInstance().clearMessagesUnreadStatus(type, targetId, null);
    }
}
