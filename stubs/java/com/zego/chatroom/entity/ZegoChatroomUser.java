/* Stand-in: plain replacement for the Zego Chatroom SDK, not rebuilt; lets the app's code run. */
package com.zego.chatroom.entity;

public class ZegoChatroomUser {
    public String userID;
    public String userName;

    @Override
    public String toString() {
        return "ZegoChatroomUser{userID=" + userID + ", userName=" + userName + "}";
    }
}
