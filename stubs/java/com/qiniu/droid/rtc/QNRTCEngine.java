/* Stand-in: plain replacement for the Qiniu RTC SDK, not rebuilt; lets the app's code run. */
package com.qiniu.droid.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.function.Consumer;

/**
 * A real-time room engine without a server or media: joinRoom reports CONNECTING then CONNECTED
 * (a room token is needed), publishAudio reports the local audio track as published, leaveRoom
 * reports IDLE. Events reach the listener on the main looper. No remote user ever appears.
 */
public class QNRTCEngine {
    /** The stand-in's own error code for joining without a room token. */
    private static final int ERROR_INVALID_TOKEN = 10001;
    /** The stand-in's own error code for publishing outside a room. */
    private static final int ERROR_NOT_CONNECTED = 10002;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private QNRTCEngineEventListener mListener;
    private QNRoomState mState = QNRoomState.IDLE;
    private boolean mLocalAudioMuted;
    private boolean mRemoteAudioMuted;
    private boolean mMirror;
    private boolean mPreviewMirror;

    private QNRTCEngine(Context context) {
        mContext = context;
    }

    public static QNRTCEngine createEngine(Context context) {
        return new QNRTCEngine(context);
    }

    public void setEventListener(QNRTCEngineEventListener listener) {
        mListener = listener;
    }

    public void joinRoom(String roomToken) {
        if (roomToken == null || roomToken.isEmpty()) {
            post(l -> l.onError(ERROR_INVALID_TOKEN, "room token is empty"));
            return;
        }
        setState(QNRoomState.CONNECTING);
        setState(QNRoomState.CONNECTED);
    }

    public void leaveRoom() {
        if (mState != QNRoomState.IDLE) {
            setState(QNRoomState.IDLE);
        }
    }

    public void publishAudio() {
        if (mState != QNRoomState.CONNECTED) {
            post(l -> l.onError(ERROR_NOT_CONNECTED, "not connected to a room"));
            return;
        }
        post(l -> l.onLocalPublished(Collections.singletonList(new QNTrackInfo("audio"))));
    }

    public void muteLocalAudio(boolean muted) {
        mLocalAudioMuted = muted;
    }

    public void muteRemoteAudio(boolean muted) {
        mRemoteAudioMuted = muted;
    }

    public void setMirror(boolean mirror) {
        mMirror = mirror;
    }

    public void setPreviewMirror(boolean mirror) {
        mPreviewMirror = mirror;
    }

    /** Releases the engine: no event is delivered after this. */
    public void destroy() {
        mState = QNRoomState.IDLE;
        mListener = null;
    }

    private void setState(final QNRoomState state) {
        mState = state;
        post(l -> l.onRoomStateChanged(state));
    }

    private void post(final Consumer<QNRTCEngineEventListener> event) {
        mMain.post(() -> {
            if (mListener != null) {
                event.accept(mListener);
            }
        });
    }
}
