/* Stand-in: plain replacement for the Hyphenate (easemob) IM service SDK, not rebuilt; lets the app's code run. */
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;

public class EMChatRoomManager {
    EMChatRoomManager() {
    }

    public void joinChatRoom(final String roomId, final EMValueCallBack<EMChatRoom> callback) {
        EMClient.post(new Runnable() {
            @Override
            public void run() {
                if (roomId == null || roomId.isEmpty()) {
                    callback.onError(EMError.GENERAL_ERROR, "chat room id is empty");
                } else {
                    callback.onSuccess(new EMChatRoom(roomId));
                }
            }
        });
    }

    /** Leaving drops the room's local conversation, as the real SDK does by default. */
    public void leaveChatRoom(String roomId) {
        EMClient.getInstance().chatManager().deleteConversation(roomId, true);
    }
}
