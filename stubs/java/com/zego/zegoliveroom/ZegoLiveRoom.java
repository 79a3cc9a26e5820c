/* Stand-in: plain replacement for the Zego LiveRoom SDK, not rebuilt; lets the app's code run. */
package com.zego.zegoliveroom;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * One engine per process, as with the real SDK: every instance shares the state below. No media
 * is captured, sent or received; each request is answered on the main looper with the state the
 * app asked for (code 0 = success). No other user's streams exist, so no stream updates arrive.
 */
public class ZegoLiveRoom {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static boolean sInited;
    private static String sRoomID;
    private static String sPublishingStreamID;
    private static final Set<String> sPlayingStreams = new HashSet<>();
    private static boolean sPreviewing;
    private static View sPreviewView;
    private static int sPreviewViewMode;
    private static IZegoRoomCallback sRoomCallback;
    private static IZegoLivePublisherCallback sPublisherCallback;
    private static IZegoLivePlayerCallback sPlayerCallback;

    public static void setConfig(String config) {
    }

    public boolean initSDK(long appID, byte[] appSignature, final IZegoInitSDKCompletionCallback callback) {
        sInited = true;
        if (callback != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.onInitSDK(0);
                }
            });
        }
        return true;
    }

    public boolean unInitSDK() {
        logoutRoom();
        stopPreview();
        sPreviewView = null;
        sInited = false;
        return true;
    }

    public boolean loginRoom(final String roomID, int role, final IZegoLoginCompletionCallback callback) {
        if (!sInited || roomID == null || roomID.isEmpty()) {
            return false;
        }
        sRoomID = roomID;
        if (callback != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.onLoginCompletion(0, new ZegoStreamInfo[0]);
                }
            });
        }
        return true;
    }

    public boolean logoutRoom() {
        stopPublishing();
        sPlayingStreams.clear();
        sRoomID = null;
        return true;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        sRoomCallback = callback;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        sPublisherCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        sPlayerCallback = callback;
    }

    public boolean setPreviewView(View view) {
        sPreviewView = view;
        return true;
    }

    public boolean setPreviewViewMode(int mode) {
        sPreviewViewMode = mode;
        return true;
    }

    public boolean startPreview() {
        sPreviewing = sInited;
        return sPreviewing;
    }

    public boolean stopPreview() {
        sPreviewing = false;
        return true;
    }

    public boolean startPublishing(final String streamID, String title, int flag) {
        if (sRoomID == null || streamID == null || streamID.isEmpty()) {
            return false;
        }
        sPublishingStreamID = streamID;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (sPublisherCallback != null) {
                    sPublisherCallback.onPublishStateUpdate(0, streamID, new HashMap<String, Object>());
                }
            }
        });
        return true;
    }

    public boolean stopPublishing() {
        sPublishingStreamID = null;
        return true;
    }

    public boolean startPlayingStream(final String streamID, View view) {
        if (sRoomID == null || streamID == null || streamID.isEmpty()) {
            return false;
        }
        sPlayingStreams.add(streamID);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (sPlayerCallback != null) {
                    sPlayerCallback.onPlayStateUpdate(0, streamID);
                }
            }
        });
        return true;
    }

    public boolean stopPlayingStream(String streamID) {
        return sPlayingStreams.remove(streamID);
    }
}
