/* Stand-in: plain replacement for the Qiniu PLDroid short video SDK, not rebuilt; lets the app's code run. */
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Video editor without rendering: playback is kept as state, and save() writes the destination
 * file as a copy of the source (no watermark is drawn), then reports it on the main looper.
 */
public class PLShortVideoEditor {
    /** The stand-in's own error code for a save that could not write the destination. */
    private static final int ERROR_SAVE_FAILED = -1;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final GLSurfaceView mPreviewView;
    private final PLVideoEditSetting mSetting;
    private PLVideoSaveListener mSaveListener;
    private PLWatermarkSetting mWatermark;
    private PLDisplayMode mDisplayMode = PLDisplayMode.FULL;
    private boolean mPlaying;
    private int mPositionMs;

    public PLShortVideoEditor(GLSurfaceView previewView, PLVideoEditSetting setting) {
        mPreviewView = previewView;
        mSetting = setting;
    }

    public void setVideoSaveListener(PLVideoSaveListener listener) {
        mSaveListener = listener;
    }

    public void setWatermark(PLWatermarkSetting watermark) {
        mWatermark = watermark;
    }

    public void setDisplayMode(PLDisplayMode mode) {
        mDisplayMode = mode;
    }

    public void startPlayback() {
        mPlaying = true;
    }

    public void stopPlayback() {
        mPlaying = false;
    }

    public void seekTo(int timeMs) {
        mPositionMs = timeMs;
    }

    /** Duration of the source video, 0 when it cannot be read. */
    public long getDurationMs() {
        return new PLMediaFile(mSetting.getSourceFilepath()).durationMs();
    }

    public void save() {
        mMain.post(() -> {
            String source = mSetting.getSourceFilepath();
            String dest = mSetting.getDestFilepath();
            boolean saved = false;
            if (source != null && dest != null) {
                try {
                    Files.copy(new File(source).toPath(), new File(dest).toPath(), StandardCopyOption.REPLACE_EXISTING);
                    saved = true;
                } catch (IOException | RuntimeException e) {
                    // not saved: reported below
                }
            }
            if (mSaveListener != null) {
                if (saved) {
                    mSaveListener.onProgressUpdate(1f);
                    mSaveListener.onSaveVideoSuccess(dest);
                } else {
                    mSaveListener.onSaveVideoFailed(ERROR_SAVE_FAILED);
                }
            }
        });
    }
}
