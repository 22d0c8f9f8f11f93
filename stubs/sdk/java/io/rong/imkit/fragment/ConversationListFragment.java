// Stand-in for the IM SDK (2.x kit, io.rong.*), which no registry here serves: the connected user's
// conversations (pinned first, then the most recent), each row drawn by the ConversationProvider
// registered for its type, refreshed on every change; a tap opens the conversation.
package io.rong.imkit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ConversationListFragment extends Fragment {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable changed = () -> main.post(this::refresh);
    private final List<UIConversation> items = new ArrayList<>();
    private final Map<View, Object> rowProviders = new WeakHashMap<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public UIConversation getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UIConversation item = items.get(position);
            IContainerItemProvider.ConversationProvider<UIConversation> provider =
                    RongIM.getConversationProvider(item.getConversationType());
            View view = convertView != null && rowProviders.get(convertView) == provider
                    ? convertView : provider.newView(parent.getContext(), parent);
            rowProviders.put(view, provider);
            provider.bindView(view, position, item);
            return view;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> onConversationClick(view, items.get(position)));
        list.setOnItemLongClickListener((parent, view, position, id) -> onConversationLongClick(view, items.get(position)));
        return list;
    }

    @Override
    public void onStart() {
        super.onStart();
        RongIM.getInstance().addChangeListener(changed);
        refresh();
    }

    @Override
    public void onStop() {
        RongIM.getInstance().removeChangeListener(changed);
        main.removeCallbacksAndMessages(null);
        super.onStop();
    }

    protected void onConversationClick(View view, UIConversation conversation) {
        RongIM.getInstance().startConversation(requireActivity(), conversation.getConversationType(),
                conversation.getConversationTargetId(), conversation.getUIConversationTitle());
    }

    /** True when the long click was handled; the kit does nothing with it. */
    protected boolean onConversationLongClick(View view, UIConversation conversation) {
        return false;
    }

    /**
     * The real fragment lists only the conversation types named in the uri set on it; this stub
     * ignores any uri and lists every conversation the connected user has.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void refresh() {
        Context context = getContext();
        if (context == null) return;
        items.clear();
        for (Conversation c : RongIM.getInstance().getConversationList()) {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(c.getTargetId());
            String title = user == null || TextUtils.isEmpty(user.getName()) ? c.getTargetId() : user.getName();
            CharSequence summary = null;
            if (c.getLatestMessage() != null) {
                MessageContent content = c.getLatestMessage().getContent();
                IContainerItemProvider.MessageProvider provider = RongIM.getMessageProvider(content.getClass());
                summary = provider != null ? provider.getContentSummary(context, content)
                        : "[" + c.getLatestMessage().getObjectName() + "]";
            }
            items.add(new UIConversation(c, title, summary));
        }
        adapter.notifyDataSetChanged();
    }
}
