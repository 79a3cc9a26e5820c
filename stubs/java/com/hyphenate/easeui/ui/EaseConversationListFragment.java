/* Stub: small replacement for the EaseUI chat kit of the Hyphenate IM SDK (not served by any registry), written from the app's calls. */
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.List;

/** A system-message row (position 0 for CustomMessageListener) above the list of non-empty conversations. */
public class EaseConversationListFragment extends Fragment {
    private final List<EMConversation> conversations = new ArrayList<>();
    private EaseConversationListItemClickListener listItemClickListener;
    private CustomMessageListener customMessageListener;
    private BaseAdapter adapter;
    private TextView notificationView;
    private String notificationMsg = "";
    private int notificationCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context ctx = inflater.getContext();
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * ctx.getResources().getDisplayMetrics().density);
        notificationView = new TextView(ctx);
        notificationView.setPadding(pad, pad, pad, pad);
        notificationView.setOnClickListener(v -> {
            if (customMessageListener != null) customMessageListener.onClickMsg(0);
        });
        showNotification();
        root.addView(notificationView);

        ListView list = new ListView(ctx);
        adapter = new BaseAdapter() {
            @Override public int getCount() { return conversations.size(); }
            @Override public Object getItem(int position) { return conversations.get(position); }
            @Override public long getItemId(int position) { return position; }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                EMConversation conversation = conversations.get(position);
                TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(ctx);
                item.setPadding(pad, pad, pad, pad);
                // A row shows only the conversation id and the digest of the last message.
                // EaseUI's conversation rows also show an avatar, the time and the unread count.
                item.setText(conversation.conversationId() + "\n"
                        + EaseCommonUtils.getMessageDigest(conversation.getLastMessage(), ctx));
                return item;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            if (listItemClickListener != null) listItemClickListener.onListItemClicked(conversations.get(position));
        });
        list.setOnItemLongClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            if (listItemClickListener != null) listItemClickListener.onLongItemClick(conversations.get(position));
            return true;
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {
        conversations.clear();
        // Conversations keep the iteration order of the map returned by getAllConversations, with
        // no sorting. EaseUI sorts its list by the time of each conversation's last message,
        // newest first.
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getAllMsgCount() > 0) conversations.add(conversation);
        }
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /** Latest system-message title. */
    public void updateNotificationMsg(String msg) {
        notificationMsg = msg == null ? "" : msg;
        showNotification();
    }

    /** Unread system-message count. */
    public void updateNotificationMsg(int count) {
        notificationCount = count;
        showNotification();
    }

    private void showNotification() {
        if (notificationView != null) {
            notificationView.setText("系统消息" + (notificationCount > 0 ? " (" + notificationCount + ")" : "")
                    + "\n" + notificationMsg);
        }
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        this.listItemClickListener = listener;
    }

    public void setCustomMessageListener(CustomMessageListener listener) {
        this.customMessageListener = listener;
    }

    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);

        void onLongItemClick(EMConversation conversation);
    }

    public interface CustomMessageListener {
        void onClickMsg(int position);
    }
}
