/* Stand-in: plain replacement for the Hyphenate (easemob) IM service SDK, not rebuilt; lets the app's code run. */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps conversations in memory. A sent message is stored (command messages are not, like the real
 * SDK) and reported SUCCESS. Nothing is delivered to the message listeners: on one device no
 * server hands anything back, so received messages reach the app only through its own listeners.
 */
public class EMChatManager {
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> messageListeners = new ArrayList<>();

    EMChatManager() {
    }

    public void sendMessage(final EMMessage message) {
        final String conversationId = message.conversationId();
        if (conversationId == null || conversationId.isEmpty()) {
            message.setStatus(EMMessage.Status.FAIL);
            EMClient.post(new Runnable() {
                @Override
                public void run() {
                    EMCallBack callback = message.messageStatusCallback;
                    if (callback != null) {
                        callback.onError(EMError.GENERAL_ERROR, "receiver is empty");
                    }
                }
            });
            return;
        }
        message.setStatus(EMMessage.Status.INPROGRESS);
        if (message.type != EMMessage.Type.CMD) {
            getConversation(conversationId, EMConversation.EMConversationType.Chat, true).insertMessage(message);
        }
        EMClient.post(new Runnable() {
            @Override
            public void run() {
                message.setStatus(EMMessage.Status.SUCCESS);
                EMCallBack callback = message.messageStatusCallback;
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /** Null when no message was ever stored under this id, as in the real SDK. */
    public EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        return conversations.remove(id) != null;
    }

    /** Only the user's own sends are stored, and those are never unread. */
    public void markAllConversationsAsRead() {
    }

    /** Conversations live in memory only; there is nothing to load. */
    public void loadAllConversations() {
    }

    public void addMessageListener(EMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    void clear() {
        conversations.clear();
    }
}
