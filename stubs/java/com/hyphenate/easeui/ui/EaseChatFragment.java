/* Stub: small replacement for the EaseUI chat kit of the Hyphenate IM SDK (not served by any registry), written from the app's calls. */
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.CustomMessageItemClickListener;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatTextPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Chat screen: a title bar, the conversation's messages and a send box. Arguments: "userId" (the
 * peer or room), "chatType" (1 single, 2 group, 3 chat room) and "attributes" (AttributeBuilder).
 */
public class EaseChatFragment extends Fragment {
    private final List<EMMessage> messages = new ArrayList<>();
    private EaseChatFragmentHelper chatFragmentHelper;
    private CustomMessageItemClickListener mCustomItemListener;
    private OnActivityCreatedListener mOnActivityCreatedListener;
    private View.OnClickListener rightTextListener;
    private int bottomButtonType;
    private String toChatUsername;
    private int chatType = 1;
    private View titleBar;
    private BaseAdapter adapter;

    private final EMCallBack messageStatusCallback = new EMCallBack() {
        @Override
        public void onSuccess() {
            postRefresh();
        }

        @Override
        public void onError(int code, String error) {
            postRefresh();
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context ctx = inflater.getContext();
        AttributeBuilder attributes = new AttributeBuilder();
        Bundle args = getArguments();
        if (args != null) {
            toChatUsername = args.getString("userId");
            chatType = args.getInt("chatType", 1);
            if (args.getSerializable("attributes") instanceof AttributeBuilder) {
                attributes = (AttributeBuilder) args.getSerializable("attributes");
            }
        }
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(attributes.bgColor);

        LinearLayout bar = new LinearLayout(ctx);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        ImageView left = new ImageView(ctx);
        if (attributes.leftImage != 0) left.setImageResource(attributes.leftImage);
        left.setOnClickListener(v -> onBackPressed());
        TextView title = new TextView(ctx);
        title.setText(attributes.centerTitle);
        title.setGravity(Gravity.CENTER);
        ImageView right = new ImageView(ctx);
        if (attributes.rightImage != 0) right.setImageResource(attributes.rightImage);
        right.setOnClickListener(v -> {
            if (rightTextListener != null) rightTextListener.onClick(v);
            if (chatFragmentHelper != null) chatFragmentHelper.onEnterToChatDetails();
        });
        bar.addView(left);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(right);
        titleBar = bar;
        root.addView(bar);

        ListView list = new ListView(ctx);
        adapter = new BaseAdapter() {
            @Override public int getCount() { return messages.size(); }
            @Override public Object getItem(int position) { return messages.get(position); }
            @Override public long getItemId(int position) { return position; }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final EMMessage message = messages.get(position);
                LinearLayout row = new LinearLayout(ctx);
                // The sender id appears as plain text, and the avatar has no long-click handler,
                // so onAvatarLongClick is never called here. EaseUI's chat fragment shows an
                // avatar image and reports a long press on it through onAvatarLongClick.
                TextView avatar = new TextView(ctx);
                avatar.setText(message.getFrom());
                avatar.setOnClickListener(v -> {
                    if (mCustomItemListener != null) mCustomItemListener.avatarClick(message);
                    if (chatFragmentHelper != null) chatFragmentHelper.onAvatarClick(message.getFrom());
                });
                // Every message is drawn as a text bubble, and onSetCustomChatRowProvider is never
                // asked for a provider. Non-text messages therefore show an empty bubble. EaseUI
                // passes the helper's custom row provider to its message list when the chat view
                // is set up.
                View bubble = new EaseChatTextPresenter().createChatRow(ctx, message, position, this);
                bubble.setOnClickListener(v -> {
                    // The boolean returned by onMessageBubbleClick is ignored here. EaseUI uses a
                    // false result to fall back to its own handling of the bubble.
                    if (chatFragmentHelper != null) chatFragmentHelper.onMessageBubbleClick(message);
                });
                bubble.setOnLongClickListener(v -> {
                    if (chatFragmentHelper != null) chatFragmentHelper.onMessageBubbleLongClick(message);
                    return true;
                });
                row.addView(avatar);
                row.addView(bubble);
                return row;
            }
        };
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // Only a text box and a send button are built, with no extend menu, so
        // onExtendMenuItemClick is never called. EaseUI's input menu has extend items such as
        // picture and camera, and a tap on one of them goes to that callback.
        LinearLayout sendBox = new LinearLayout(ctx);
        final EditText input = new EditText(ctx);
        Button send = new Button(ctx);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (text.isEmpty()) return;
            input.setText("");
            sendTextMessage(text);
        });
        sendBox.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        sendBox.addView(send);
        root.addView(sendBox);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (chatType == 3) {
            EMClient.getInstance().chatroomManager().joinChatRoom(toChatUsername, new EMValueCallBack<EMChatRoom>() {
                @Override public void onSuccess(EMChatRoom value) { refreshList(); }
                @Override public void onError(int error, String errorMsg) { }
            });
        }
        refreshList();
        if (mOnActivityCreatedListener != null) mOnActivityCreatedListener.onActivityCreated();
    }

    private void sendTextMessage(String text) {
        EMMessage message = EMMessage.createTxtSendMessage(text, toChatUsername);
        message.setChatType(chatType == 3 ? EMMessage.ChatType.ChatRoom
                : chatType == 2 ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.Chat);
        if (chatFragmentHelper != null) chatFragmentHelper.onSetMessageAttributes(message);
        message.setMessageStatusCallback(messageStatusCallback);
        EMClient.getInstance().chatManager().sendMessage(message);
        refreshList();
    }

    private void postRefresh() {
        new Handler(Looper.getMainLooper()).post(this::refreshList);
    }

    public void refreshList() {
        messages.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) messages.addAll(conversation.getAllMessages());
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /** Leaves a chat room and closes the host screen. */
    public void onBackPressed() {
        if (chatType == 3) EMClient.getInstance().chatroomManager().leaveChatRoom(toChatUsername);
        if (getActivity() != null) getActivity().finish();
    }

    public void hideTitleBar() {
        if (titleBar != null) titleBar.setVisibility(View.GONE);
    }

    public EMCallBack getMessageStatusCallback() {
        return messageStatusCallback;
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    public void setmCustomItemListener(CustomMessageItemClickListener listener) {
        this.mCustomItemListener = listener;
    }

    public void setmOnActivityCreatedListener(OnActivityCreatedListener listener) {
        this.mOnActivityCreatedListener = listener;
    }

    public void setRightTextListener(View.OnClickListener listener) {
        this.rightTextListener = listener;
    }

    /** Kept for the host's order buttons; this stub shows only the send box. */
    public void setBottomButtonType(int type) {
        this.bottomButtonType = type;
    }

    public interface OnActivityCreatedListener {
        void onActivityCreated();
    }

    public interface EaseChatFragmentHelper {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    public static class AttributeBuilder implements Serializable {
        private int bgColor;
        private String centerTitle;
        private int leftImage;
        private int rightImage;

        public AttributeBuilder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public AttributeBuilder setCenterTitle(String centerTitle) {
            this.centerTitle = centerTitle;
            return this;
        }

        public AttributeBuilder setLeftImage(int leftImage) {
            this.leftImage = leftImage;
            return this;
        }

        public AttributeBuilder setRightImage(int rightImage) {
            this.rightImage = rightImage;
            return this;
        }
    }
}
