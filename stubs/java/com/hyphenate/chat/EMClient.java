/* Stand-in: plain replacement for the Hyphenate (easemob) IM service SDK, not rebuilt; lets the app's code run. */
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.ArrayList;
import java.util.List;

/**
 * In-memory IM client: no server. Login records the current user; every callback arrives later on
 * the main looper, as the real SDK answers asynchronously.
 */
public class EMClient {
    private static EMClient instance;

    private final List<EMConnectionListener> connectionListeners = new ArrayList<>();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private String currentUser;

    private EMClient() {
    }

    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    String currentUser() {
        return currentUser;
    }

    /** Nothing to set up without a server. */
    public void init(Context context, EMOptions options) {
    }

    public void login(final String username, String password, final EMCallBack callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (username == null || username.isEmpty()) {
                    callback.onError(EMError.INVALID_USER_NAME, "username is empty");
                    return;
                }
                currentUser = username;
                callback.onSuccess();
                for (EMConnectionListener listener : new ArrayList<>(connectionListeners)) {
                    listener.onConnected();
                }
            }
        });
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        post(new Runnable() {
            @Override
            public void run() {
                currentUser = null;
                chatManager.clear();
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    /** The nickname only matters to a server's push texts; nothing keeps it here. */
    public boolean updateCurrentUserNick(String nickname) {
        return true;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
