/* Stand-in: plain replacement for the Zego Chatroom SDK, not rebuilt; lets the app's code run. */
package com.zego.chatroom.callback;

import com.zego.chatroom.manager.entity.ResultCode;

public interface ZegoSeatUpdateCallback {
    void onCompletion(ResultCode resultCode);
}
