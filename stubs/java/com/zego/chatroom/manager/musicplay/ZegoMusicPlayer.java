/* Stand-in: plain replacement for the Zego Chatroom SDK, not rebuilt; lets the app's code run. */
package com.zego.chatroom.manager.musicplay;

import java.util.ArrayList;
import java.util.List;

/** The room's music player, got from ZegoChatroom.getMusicPlayer(); it keeps the play state asked for. */
public class ZegoMusicPlayer {
    private final List<ZegoMusicResource> mPlayList = new ArrayList<>();
    private boolean mPlaying;

    public void setPlayList(List<ZegoMusicResource> playList) {
        mPlayList.clear();
        if (playList != null) {
            mPlayList.addAll(playList);
        }
    }

    /** Plays the list: playing while it holds a file that exists. */
    public void play() {
        mPlaying = false;
        for (ZegoMusicResource resource : mPlayList) {
            if (resource.path != null && new java.io.File(resource.path).isFile()) {
                mPlaying = true;
            }
        }
    }

    public void stop() {
        mPlaying = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }
}
