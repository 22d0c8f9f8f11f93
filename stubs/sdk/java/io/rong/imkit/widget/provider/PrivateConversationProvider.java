// Stand-in for the IM SDK (2.x kit, io.rong.*), which no registry here serves: the row of a private
// conversation in the conversation list (title, time, latest message, unread count; pinned rows
// shaded). The row's views are built in code: the kit's layouts aren't here.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;

@ConversationProviderTag(conversationType = "private")
public class PrivateConversationProvider implements IContainerItemProvider.ConversationProvider<UIConversation> {

    public static class ViewHolder {
        public TextView title;
        public TextView time;
        public TextView content;
        public TextView unread;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        ViewHolder holder = new ViewHolder();
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        LinearLayout top = new LinearLayout(context), bottom = new LinearLayout(context);
        holder.title = line(top, context, 1);
        holder.time = line(top, context, 0);
        holder.content = line(bottom, context, 1);
        holder.unread = line(bottom, context, 0);
        holder.title.setSingleLine();
        holder.content.setSingleLine();
        row.addView(top);
        row.addView(bottom);
        row.setTag(holder);
        return row;
    }

    private static TextView line(LinearLayout parent, Context context, float weight) {
        TextView view = new TextView(context);
        parent.addView(view, new LinearLayout.LayoutParams(weight > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    @Override
    public void bindView(View view, int position, UIConversation data) {
        // Only the title, time, latest-message summary and unread count are bound here; the kit's
        // own provider also shows the conversation's draft and the latest message's send status,
        // which this stub leaves out.
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.title.setText(data.getUIConversationTitle());
        holder.content.setText(data.getConversationContent());
        long time = data.getUIConversationTime();
        holder.time.setText(time == 0 ? "" : DateUtils.getRelativeTimeSpanString(time));
        int unread = data.getUnReadMessageCount();
        holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        view.setBackgroundColor(data.isTop() ? Color.argb(20, 0, 0, 0) : Color.TRANSPARENT);
    }
}
