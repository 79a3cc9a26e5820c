/* Stand-in: plain replacement for the Zego LiveRoom SDK, not rebuilt; lets the app's code run. */
package com.zego.zegoliveroom;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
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

    private static String sUserID;
    private static String sUserName;
    private static SDKContextEx sContext;
    private static boolean sTestEnv;
    private static int sAudioDeviceMode;
    private static boolean sHardwareEncoder;
    private static boolean sSpeaker = true;
    private static boolean sAGC;
    private static int sCaptureVolume = 100;
    private static boolean sCamera = true;
    private static boolean sMic = true;
    private static boolean sFrontCam = true;
    private static boolean sPreviewMirror;
    private static ZegoAvConfig sAvConfig;
    private static final HashMap<String, Integer> sPlayViewModes = new HashMap<>();

    /** Where the SDK would find its library and write its logs. */
    public interface SDKContext {
        String getSoFullPath();

        String getLogPath();

        Application getAppContext();
    }

    public interface SDKContextEx extends SDKContext {
        long getLogFileSize();
    }

    /**
     * The config string is dropped in this stub, while the SDK applies it to its engine settings.
     */
    public static void setConfig(String config) {
    }

    public static boolean setUser(String userID, String userName) {
        sUserID = userID;
        sUserName = userName;
        return true;
    }

    public static boolean setSDKContext(SDKContextEx context) {
        sContext = context;
        return true;
    }

    public static void setTestEnv(boolean testEnv) {
        sTestEnv = testEnv;
    }

    public static void setAudioDeviceMode(int mode) {
        sAudioDeviceMode = mode;
    }

    public static void requireHardwareEncoder(boolean require) {
        sHardwareEncoder = require;
    }

    public boolean enableSpeaker(boolean enable) {
        sSpeaker = enable;
        return true;
    }

    public boolean enableAGC(boolean enable) {
        sAGC = enable;
        return true;
    }

    public void setCaptureVolume(int volume) {
        sCaptureVolume = volume;
    }

    public boolean enableCamera(boolean enable) {
        sCamera = enable;
        return true;
    }

    public boolean enableMic(boolean enable) {
        sMic = enable;
        return true;
    }

    public boolean setFrontCam(boolean front) {
        sFrontCam = front;
        return true;
    }

    public boolean enablePreviewMirror(boolean enable) {
        sPreviewMirror = enable;
        return true;
    }

    public boolean setAVConfig(ZegoAvConfig config) {
        sAvConfig = config;
        return true;
    }

    public boolean setViewMode(int mode, String streamID) {
        if (streamID == null) {
            return false;
        }
        sPlayViewModes.put(streamID, mode);
        return true;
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

    /**
     * The room callback is only stored: this stub never calls it, so no kick-out, disconnect,
     * reconnect or custom command reaches the app, all of which the SDK reports from its room
     * connection.
     */
    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        sRoomCallback = callback;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        sPublisherCallback = callback;
    }

    /**
     * Only onPlayStateUpdate is ever called on this callback here, whereas the SDK also reports
     * play quality periodically and video size changes while a stream plays.
     */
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
        sPlayViewModes.remove(streamID);
        return sPlayingStreams.remove(streamID);
    }
}
